/*
 * Displays a library's title, tagline and description, which the libraries list passes in as
 * intent extras.
 */
package info.garrera.horoscope.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import info.garrera.horoscope.R;

public class LibrirariesAndSoftwareDetailsActivity extends FragmentActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.libraries_and_software_details);

        TextView titleTxt = (TextView)findViewById(R.id.title);
        TextView taglineTxt = (TextView)findViewById(R.id.tagline);
        TextView contentTxt = (TextView)findViewById(R.id.content);

        // The activity must be started with extras. A key missing from them gives null, which
        // leaves that text view empty.
        titleTxt.setText(getIntent().getExtras().getString("lns_title"));
        taglineTxt.setText(getIntent().getExtras().getString("lns_tagline"));
        contentTxt.setText(getIntent().getExtras().getString("lns_content"));
    }
}
