/*
 * Restores reminder alarms after the device boots, because the system drops registered alarms when
 * it restarts.
 */
package info.garrera.horoscope.alerts;

import android.app.AlarmManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import info.garrera.horoscope.reminders.HoroscopeReminder;
import info.garrera.horoscope.reminders.RemindersManager;
import timber.log.Timber;

import java.util.Map;

public class OnBootBroadcastReceiver extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
    Timber.d("OnBootBroadcastReceiver started!");

    RemindersManager remindersManager = RemindersManager.Companion.getInstance(context);
    if(remindersManager.hasReminders()){
      Timber.d("Has active alerts - will reschedule each one");

      Map<String, HoroscopeReminder> alerts = remindersManager.getReminders();
      for (Map.Entry<String, HoroscopeReminder> e : alerts.entrySet()) {
        HoroscopeReminder alert = e.getValue();
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Each reminder gets a daily repeating RTC alarm that starts at its stored alarm time and
        // uses the pending intent the reminder builds. RTC does not wake a sleeping device, so an
        // alarm due during sleep fires when the device next wakes.
        alarmManager.setRepeating(AlarmManager.RTC, alert.getAlarmTime(), AlarmManager.INTERVAL_DAY, alert.getPendingIntent(context));
      }
    }
  }
}
