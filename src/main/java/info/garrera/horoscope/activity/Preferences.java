/*
 * Loads the app's preference screen and wires three entries to open the alerts editor, the contact
 * screen and the libraries list. It saves the shared app settings whenever the screen pauses.
 */
package info.garrera.horoscope.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import info.garrera.horoscope.R;
import info.garrera.horoscope.settings.AppSettings;

public class Preferences extends PreferenceActivity
{
    /**
     * Set in onCreate and used as the context for the intents built inside the click listeners.
     */
    Activity activity;
    int clickCount = 0;
    long lastClickTime = 0;
    int clickIntervalMs = 1000;

    private void bindLibrariesPreference() {
        // Returning true tells the preference framework the click was handled, so no default
        // action follows. The other two bind methods work the same way.
        findPreference("libraries_and_software").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                Intent i = new Intent(activity, LibrariesAndSoftwareListActivity.class);
                startActivity(i);
                return true;
            }
        });
    }

    private void bindContactPreference() {
        findPreference("contact_developer").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                Intent i = new Intent(activity, ContactUsActivityNew.class);
                startActivity(i);
                return true;
            }
        });
    }

    private void bindAlertsPreference() {
        findPreference("alertsEditor").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                Intent i = new Intent(activity, AlertsEditor.class);
                startActivity(i);
                return true;
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        activity = this;
        // The XML must be loaded before the bind methods run, because each one looks up its entry
        // by key.
        addPreferencesFromResource(R.xml.preferences);

        bindAlertsPreference();
        bindContactPreference();
        bindLibrariesPreference();
    }

    @Override
    protected void onPause() {
        // Saves before calling super, so changes made on this screen are written every time the
        // user leaves it.
        AppSettings appSettings = AppSettings.getInstance(getApplicationContext());
        appSettings.save();
        super.onPause();
    }
}
