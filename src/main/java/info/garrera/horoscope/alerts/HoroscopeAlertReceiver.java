/*
 * Handles a fired reminder alarm. It looks up the reminder by the alertID extra, has it
 * rescheduled, and passes the same ID to HoroscopeGrabbingService, which fetches the horoscope and
 * posts the notification.
 */
package info.garrera.horoscope.alerts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.beldadex.android.util.analytics.Analytics;

import info.garrera.horoscope.reminders.HoroscopeReminder;
import info.garrera.horoscope.reminders.RemindersManager;
import timber.log.Timber;

public class HoroscopeAlertReceiver extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
    Timber.d("System scheduled alert was fired");

    Analytics.INSTANCE.trackEvent("V2_notifications", "reminder", "fired");

    RemindersManager remindersManager = RemindersManager.Companion.getInstance(context);
    HoroscopeReminder horoscopeAlert = remindersManager.getReminder(intent.getStringExtra("alertID"));

    // A null result means no reminder is stored under that ID. In that case nothing is rescheduled
    // and no service is started.
    if(horoscopeAlert == null){
        Timber.d("Alert is empty!");
        return;
    }
    Timber.d("Scheduled alert found");
    // The alarm is a one-off: set it again for the next day.
    remindersManager.updateReminder(horoscopeAlert);

    Analytics.INSTANCE.trackEvent("V2_notifications", "reminder", "found");

    // Only the ID is passed, so the service reads the reminder from the manager again.
    Intent backgroundIntent = new Intent(context, HoroscopeGrabbingService.class);
    backgroundIntent.putExtra("alertID", horoscopeAlert.getId());
    context.startService(backgroundIntent);
  }
}
