package info.garrera.horoscope.alerts;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.NotificationCompat;

import com.nonsenselabs.android.util.aalogger.CLog;
import com.nonsenselabs.android.util.analytics.Analytics;
import com.nonsenselabs.android.util.streams.StringFormatter;

import info.garrera.horoscope.R;
import info.garrera.horoscope.activity.DailyHoroscopeActivity;
import info.garrera.horoscope.data.HoroscopeFetcher;
import info.garrera.horoscope.data.HoroscopeListener;
import info.garrera.horoscope.data.HoroscopeResult;
import info.garrera.util.DateFormatter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * onHandleIntent runs on a worker thread, so the blocking fetch below is allowed there.
 */
public class HoroscopeGrabbingService extends IntentService implements HoroscopeListener {
    public HoroscopeGrabbingService() {
        super("HoroscopeGrabbinService");
    }

    @Override
    protected void onHandleIntent(Intent workIntent) {

        Analytics.sendEvent(getApplicationContext(), "V2_notifications", "reminder", "service_started");

        CLog.log(this, "Horoscope grabbing service intent launched");
        Context appContext = getApplicationContext();
        AlertManager am = AlertManager.getInstance(appContext);

        HoroscopeAlert horoscopeAlert = am.getAlert(workIntent.getStringExtra("alertID"));
        HoroscopeResult result = new HoroscopeFetcher(appContext, this, horoscopeAlert.getSign(), 0).fetch();

        Intent i = new Intent(appContext, DailyHoroscopeActivity.class);
        i.putExtra("sign_selected", horoscopeAlert.getSign());
        i.putExtra("calling_source", "notification");
        i.putExtra("time_millis", System.currentTimeMillis());

        NotificationCompat.Builder b = new NotificationCompat.Builder(appContext);
        b.setSmallIcon(R.drawable.logo_notification_red);
        b.setLargeIcon(((BitmapDrawable) appContext.getResources().getDrawable(R.drawable.logo_notification_red_large)).getBitmap());

        if (result != null) {
            Analytics.sendEvent(getApplicationContext(), "V2_notifications", "reminder", "data_received");

            // With data, the title is the capitalized sign plus today's date in US "MMM dd, yyyy"
            // form.
            b.setContentTitle(
                StringFormatter.capitalize(result.sign) + " " +
                DateFormatter.format(
                    System.currentTimeMillis(),
                    new SimpleDateFormat("MMM dd, yyyy", Locale.US)
                )
            );
            // cut the preview at the first word break after 90 characters
            int cut = result.text.indexOf(" ", 90);
            b.setContentText(cut < 0 ? result.text : result.text.substring(0, cut) + "...");
        } else {
            // Without data, the notification still goes out, with a generic title and the date as
            // its text.
            Analytics.sendEvent(getApplicationContext(), "V2_notifications", "reminder", "data_null");

            b.setContentTitle(StringFormatter.capitalize(horoscopeAlert.getSign()) + " " + "daily horoscope");
            b.setContentText(DateFormatter.format(
                System.currentTimeMillis(),
                new SimpleDateFormat("MMM dd, yyyy", Locale.US)
            ));
        }

        // The request code is the alert's code plus the day of year, for example 100 on day 45
        // gives 145. Each day gets its own PendingIntent, and FLAG_UPDATE_CURRENT refreshes the
        // extras of a same-day one.
        b.setContentIntent(PendingIntent.getActivity(
            appContext,
            horoscopeAlert.getRequestCode() + Calendar.getInstance().get(Calendar.DAY_OF_YEAR),
            i,
            PendingIntent.FLAG_UPDATE_CURRENT
        ));

        Notification n = b.build();
        // Removes the notification when it is tapped.
        n.flags |= Notification.FLAG_AUTO_CANCEL;

        NotificationManager nm = (NotificationManager)appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // The id comes from the current millis cast to int, so a new notification does not replace
        // an earlier one.
        nm.notify((int)System.currentTimeMillis(), n);

        Analytics.sendEvent(getApplicationContext(), "V2_notifications", "reminder", "dispatched");

       }
}
