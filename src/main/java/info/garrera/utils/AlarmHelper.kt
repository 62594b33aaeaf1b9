/*
 * Schedules a one-shot alarm that wakes the device at a wall-clock time and may fire during Doze,
 * then logs the target time and the seconds left until it.
 */
package info.garrera.utils

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import java.text.SimpleDateFormat
import java.util.Locale
import timber.log.Timber

class AlarmHelper {

    companion object {
        /**
         * timeMillis is wall-clock epoch milliseconds, as RTC_WAKEUP expects. alarmDbgName only
         * labels log lines.
         */
        fun scheduleAlarm(context: Context, timeMillis: Long, pendingIntent: PendingIntent, alarmDbgName: String = "") {
            val alarmManager= context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // Exact alarms are used only on API 31 and later, and only when the app holds
            // exact-alarm permission. The SDK check comes first because canScheduleExactAlarms
            // does not exist on older releases, and the && short-circuits before reaching it. In
            // every other case the inexact call lets the system defer delivery.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && alarmManager.canScheduleExactAlarms())
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, timeMillis, pendingIntent)
            else
                alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, timeMillis, pendingIntent)
            Timber.i("Reminders - setting alarm %s to go off at: %s",
                alarmDbgName.uppercase(),
                DateTimeUtils.formatDate(timeMillis, SimpleDateFormat("MMM dd,yyyy HH:mm:ss", Locale.US))
            )
            // Integer division truncates, and the figure is negative when timeMillis has already
            // passed.
            Timber.i("Reminders - that would be in: ${(timeMillis - System.currentTimeMillis()) / 1000}seconds")
        }
    }
}
