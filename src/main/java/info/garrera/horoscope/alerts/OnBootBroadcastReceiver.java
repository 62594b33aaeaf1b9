package info.garrera.horoscope.alerts;

import android.app.AlarmManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nonsenselabs.android.util.aalogger.CLog;

import info.garrera.horoscope.Horoscope;

import java.util.Map;

/**
 * Alarms are cleared on reboot, so each stored alert is scheduled again here to repeat daily from
 * its trigger time.
 */
public class OnBootBroadcastReceiver extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
    CLog.configure(Horoscope.logConfig);
    CLog.log(this, "OnBootBroadcastReceiver started!");

    AlertManager alertManager = AlertManager.getInstance(context);
    if(alertManager.hasActiveAlerts()){
      CLog.log(this, "Has active alerts - will reschedule each one");

      Map<String, HoroscopeAlert> alerts = alertManager.getAlerts();
      for (Map.Entry<String, HoroscopeAlert> e : alerts.entrySet()) {
        HoroscopeAlert alert = e.getValue();
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC does not wake the device, so a missed trigger fires when the device is next awake.
        am.setRepeating(AlarmManager.RTC, alert.getTriggerTime(), AlarmManager.INTERVAL_DAY, alert.getPendingIntent(context));
      }
    }
  }
}
