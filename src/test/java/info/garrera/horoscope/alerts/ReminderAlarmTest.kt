package info.garrera.horoscope.alerts

import android.app.AlarmManager
import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import info.garrera.horoscope.reminders.HoroscopeReminder
import info.garrera.horoscope.reminders.RemindersManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReminderAlarmTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    private val alarmManager = context.getSystemService(AlarmManager::class.java)
    private val reminder = HoroscopeReminder("leo", HoroscopeReminder.Time(8, 30))

    @Test
    fun bootSetsTheAlarmsAgain() {
        RemindersManager.getInstance(context).addReminder(reminder)
        alarmManager.cancel(reminder.getPendingIntent(context))

        context.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        shadowOf(Looper.getMainLooper()).idle()

        val alarm = shadowOf(alarmManager).scheduledAlarms.single()
        assertEquals(listOf(reminder.alarmTime, AlarmManager.INTERVAL_DAY), listOf(alarm.triggerAtMs, alarm.intervalMs))
    }
}
