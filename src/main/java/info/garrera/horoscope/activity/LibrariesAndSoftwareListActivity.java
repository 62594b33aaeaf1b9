/*
 * Shows a preference screen listing bundled libraries. It fills in version summaries from each
 * library's info class and opens a details screen for one entry.
 */
package info.garrera.horoscope.activity;

import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.nonsenselabs.android.util.aalogger.LoggerInfo;
import com.nonsenselabs.android.util.streams.StreamUtilsInfo;
import com.nonsenselabs.client.android.motd.MotdInfo;

import info.garrera.horoscope.R;

public class LibrariesAndSoftwareListActivity extends PreferenceActivity
{
    /**
     * Holds this activity so the anonymous click listener can use it as the intent's context and
     * for string lookups.
     */
    LibrariesAndSoftwareListActivity self;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        self = this;

        addPreferencesFromResource(R.xml.libraries_and_software);
        // Each key must exist in the libraries_and_software XML, which is loaded on the line
        // before. The versions come from the libraries' own info classes, not from the XML.
        findPreference("AdvancedAndroidLogger").setSummary("Version " + LoggerInfo.getVersion() + " by Sample Devs");
        findPreference("MOTDAndroid").setSummary("Version " + MotdInfo.getVersion() + " by Sample Devs");
        findPreference("AdvancedAndroidStreamUtils").setSummary("Version " + StreamUtilsInfo.getVersion() + " by Sample Devs");

        findPreference("BetterPickers").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // The lns_ extra keys must match the ones LibrirariesAndSoftwareDetailsActivity
                // reads. Returning true marks the click as handled.
                Intent i = new Intent(self, LibrirariesAndSoftwareDetailsActivity.class);
                i.putExtra("lns_title", self.getString(R.string.library_betterpickers_name));
                i.putExtra("lns_tagline", self.getString(R.string.library_betterpickers_tagline));
                i.putExtra("lns_content", self.getString(R.string.library_betterpickers_description));
                startActivity(i);
                return true;
            }
        });
    }
}
