/*
 * Runs in the background for one reminder: it reloads the reminder by ID, fetches the daily
 * horoscope for its sign, and posts a notification that opens the daily horoscope screen for that
 * sign. When a horoscope arrives without error, the notification shows the sign, the date and a
 * shortened preview; otherwise it shows a generic title with the date. Analytics events mark each
 * stage, so the started, data_received, data_null and dispatched counts can be compared.
 */
package info.garrera.horoscope.alerts;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.beldadex.android.util.analytics.Analytics;
import com.beldadex.android.util.streaming.StringUtils;

import info.garrera.horoscope.R;
import info.garrera.horoscope.activity.DailyHoroscopeActivity;
import info.garrera.horoscope.horoinfo.HoroscopeRequest;
import info.garrera.horoscope.horoinfo.SignInfo;
import info.garrera.horoscope.horoinfo.providers.HoroscopeProvider;
import info.garrera.horoscope.reminders.HoroscopeReminder;
import info.garrera.horoscope.reminders.RemindersManager;
import info.garrera.utils.DateTimeUtils;
import timber.log.Timber;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class HoroscopeGrabbingService extends IntentService {
    public HoroscopeGrabbingService() {
        super("HoroscopeGrabbinService");
    }

    @Override
    protected void onHandleIntent(Intent workIntent) {

        Analytics.INSTANCE.trackEvent("V2_notifications", "reminder", "service_started");

        Timber.d("Horoscope grabbing service intent launched");
        Context appContext = getApplicationContext();
        RemindersManager remindersManager = RemindersManager.Companion.getInstance(appContext);

        HoroscopeReminder horoscopeAlert = remindersManager.getReminder(workIntent.getStringExtra("alertID"));
        // The reminder may have been removed since its alarm fired
        if (horoscopeAlert == null) return;
        // The fetch runs synchronously on the worker thread that IntentService provides, so
        // blocking here does not hold up the UI.
        SignInfo result = new HoroscopeProvider(appContext).getInfo(new HoroscopeRequest.Daily(horoscopeAlert.getSign(), 0));

        // The extras tell DailyHoroscopeActivity which sign to show, that it was opened from a
        // notification, and when the notification was built.
        Intent i = new Intent(appContext, DailyHoroscopeActivity.class);
        i.putExtra("sign_selected", horoscopeAlert.getSign());
        i.putExtra("calling_source", "notification");
        i.putExtra("time_millis", System.currentTimeMillis());

        // Creating a channel that already exists does not add a second one, so this runs for every
        // notification. The channel ID must match the one given to the builder.
        NotificationManagerCompat.from(appContext).createNotificationChannel(new NotificationChannelCompat.Builder(
            "reminders", NotificationManagerCompat.IMPORTANCE_DEFAULT).setName(getString(R.string.Reminders)).build());
        NotificationCompat.Builder b = new NotificationCompat.Builder(appContext, "reminders");
        b.setSmallIcon(R.drawable.logo_notification_red);
        // The large icon resource must load as a BitmapDrawable for this cast to succeed.
        b.setLargeIcon(((BitmapDrawable) appContext.getResources().getDrawable(R.drawable.logo_notification_red_large)).getBitmap());

        // An answer that is the server's error counts as no data.
        if (result != null && result.getErrorOccurred() == null) {
            Analytics.INSTANCE.trackEvent("V2_notifications", "reminder", "data_received");

            b.setContentTitle(
                StringUtils.capitalize(result.getSign()) + " " +
                DateTimeUtils.formatDate(
                    System.currentTimeMillis(),
                    new SimpleDateFormat("MMM dd, yyyy", Locale.US)
                )
            );
            // cut the preview at the first word break after 90 characters
            int cut = result.getContent().indexOf(" ", 90);
            // Example: if the first space at or after index 90 is at index 94, the text becomes
            // the first 94 characters plus an ellipsis. Content with no space from index 90 on is
            // shown whole.
            b.setContentText(cut < 0 ? result.getContent() : result.getContent().substring(0, cut) + "...");
        } else {
            Analytics.INSTANCE.trackEvent("V2_notifications", "reminder", "data_null");

            // The fallback takes the sign from the reminder itself, because result may be null
            // here.
            b.setContentTitle(StringUtils.capitalize(horoscopeAlert.getSign()) + " " + "daily horoscope");
            b.setContentText(DateTimeUtils.formatDate(
                System.currentTimeMillis(),
                new SimpleDateFormat("MMM dd, yyyy", Locale.US)
            ));
        }

        // The request code is the reminder's serial ID plus the day of the year, for example 3 +
        // 45 = 48, so other reminders or days usually get their own pending intent.
        // FLAG_UPDATE_CURRENT makes a matching pending intent take these new extras.
        b.setContentIntent(PendingIntent.getActivity(
            appContext,
            horoscopeAlert.getSerialId() + Calendar.getInstance().get(Calendar.DAY_OF_YEAR),
            i,
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        ));

        Notification n = b.build();
        // Auto-cancel removes the notification once the user taps it.
        n.flags |= Notification.FLAG_AUTO_CANCEL;

        NotificationManager nm = (NotificationManager)appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // The current time cut down to an int serves as the notification ID, so each posting
        // normally gets its own entry instead of replacing the previous one.
        nm.notify((int)System.currentTimeMillis(), n);

        Analytics.INSTANCE.trackEvent("V2_notifications", "reminder", "dispatched");

       }
}
