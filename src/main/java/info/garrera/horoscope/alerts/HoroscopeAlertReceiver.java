package info.garrera.horoscope.alerts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nonsenselabs.android.util.aalogger.CLog;
import com.nonsenselabs.android.util.analytics.Analytics;

import info.garrera.horoscope.Horoscope;

/**
 * Runs when a scheduled alarm fires. It looks up the alert by its "alertID" extra and passes the
 * work to HoroscopeGrabbingService.
 */
public class HoroscopeAlertReceiver extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
    // Logging is configured here because the receiver can run without the app's UI having started.
    CLog.configure(Horoscope.logConfig);
    CLog.log(this, "System scheduled alert was fired");

    Analytics.sendEvent(context.getApplicationContext(), "V2_notifications", "reminder", "fired");

    AlertManager am = AlertManager.getInstance(context);
    HoroscopeAlert horoscopeAlert = am.getAlert(intent.getStringExtra("alertID"));

    // No alert stored under the id, so nothing is fetched or shown.
    if(horoscopeAlert == null){
        CLog.log(this, "Alert is empty!");
        return;
    }
    CLog.log(this, "Scheduled alert found");

    Analytics.sendEvent(context.getApplicationContext(), "V2_notifications", "reminder", "found");

    Intent backgroundIntent = new Intent(context, HoroscopeGrabbingService.class);
    backgroundIntent.putExtra("alertID", horoscopeAlert.getId());
    // The fetch runs in a service because onReceive is on the main thread and must return quickly.
    context.startService(backgroundIntent);
  }
}
