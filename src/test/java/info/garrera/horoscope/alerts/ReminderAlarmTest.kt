/*
 * Covers the reminder alarm path with a local ContentServer. The sequence is: add a reminder, fire
 * its scheduled PendingIntent, run the started HoroscopeGrabbingService by hand, and check the
 * notification's text and its intent to DailyHoroscopeActivity. Opening that intent must raise the
 * reminders-opened achievement progress to 1. A second test cancels the alarm and sends
 * BOOT_COMPLETED, after which the alarm must be set again at alarmTime, repeating daily.
 */
package info.garrera.horoscope.alerts

import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.beldadex.android.util.FirRC
import contentserver.ContentServer
import info.garrera.horoscope.achievements.AchievementsPersistedStore
import info.garrera.horoscope.achievements.AchievementsTracker
import info.garrera.horoscope.achievements.logic.providers.AchievementGroupsProvider
import info.garrera.horoscope.activity.DailyHoroscopeActivity
import info.garrera.horoscope.horoinfo.HoroscopeRequest
import info.garrera.horoscope.horoinfo.providers.HoroscopeProvider
import info.garrera.horoscope.reminders.HoroscopeReminder
import info.garrera.horoscope.reminders.RemindersManager
import info.garrera.rx.KBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.net.URL
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ReminderAlarmTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    private val alarmManager = context.getSystemService(AlarmManager::class.java)
    /**
     * Both tests use leo at 8:30.
     */
    private val reminder = HoroscopeReminder("leo", HoroscopeReminder.Time(8, 30))

    /** The content server stand-in runs where ws_sources points. */
    @Test
    fun firedAlarmPostsTheSignsReadingThatOpensTheDailyScreen() {
        val server = ContentServer.start(URL(FirRC.getInstance(context).getString("ws_sources")).port)
        try {
            RemindersManager.getInstance(context).addReminder(reminder)
            // addReminder must leave exactly one alarm. Sending its PendingIntent delivers the
            // broadcast, and idling lets the receiver start the service.
            shadowOf(alarmManager).scheduledAlarms.single().operation!!.send()
            shadowOf(Looper.getMainLooper()).idle()
            val started = shadowOf(context).nextStartedService
            // onHandleIntent is called directly on an IO thread, because the intent service does
            // not run its own worker under Robolectric.
            val service = Robolectric.buildIntentService(HoroscopeGrabbingService::class.java, started).create().get()
            runBlocking(Dispatchers.IO) { service.onHandleIntent(started) }
        } finally {
            server.stop()
        }

        val notification = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        val text = shadowOf(notification).contentText.toString()
        // The expected text is the HoroscopeProvider result for the same Daily request, so the
        // notification must carry exactly that reading.
        val reading = runBlocking(Dispatchers.IO) { HoroscopeProvider(context).getInfo(HoroscopeRequest.Daily("leo", 0)) }!!
        assertTrue(shadowOf(notification).contentTitle.startsWith("Leo "))
        assertEquals(reading.content, text)
        val opened = shadowOf(notification.contentIntent).savedIntent
        assertEquals(DailyHoroscopeActivity::class.java.name, opened.component!!.className)
        // The extras mark the sign and that the screen was opened from the notification.
        assertEquals(listOf("leo", "notification"), listOf(opened.getStringExtra("sign_selected"), opened.getStringExtra("calling_source")))
        // opening it counts in "Reminders Opened" (the tracker the app started)
        val tracker = AchievementsTracker.getInstance(context)
        // Waits until the tracker has eight subscriptions on KBus, so its handlers are in place
        // before the screen opens.
        while ((KBus.disposables()[tracker]?.size() ?: 0) < 8) Thread.sleep(10)
        ShadowChoreographer.setPaused(true)
        Robolectric.buildActivity(DailyHoroscopeActivity::class.java, opened).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        // Opening from the notification adds one to the reminders-opened group kept in the
        // persisted store.
        assertEquals(1, AchievementGroupsProvider(AchievementsPersistedStore.getInstance(context)).remindersOpenedGroup.progress)
    }

    @Test
    fun bootSetsTheAlarmsAgain() {
        RemindersManager.getInstance(context).addReminder(reminder)
        // This removes the alarm addReminder set, so only the boot handling can set it again.
        alarmManager.cancel(reminder.getPendingIntent(context))

        context.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        shadowOf(Looper.getMainLooper()).idle()

        val alarm = shadowOf(alarmManager).scheduledAlarms.single()
        // The rescheduled alarm fires at alarmTime and repeats every INTERVAL_DAY.
        assertEquals(listOf(reminder.alarmTime, AlarmManager.INTERVAL_DAY), listOf(alarm.triggerAtMs, alarm.intervalMs))
    }
}
