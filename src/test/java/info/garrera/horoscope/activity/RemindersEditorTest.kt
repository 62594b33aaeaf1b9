/*
 * Goes through the reminder editor end to end. Tapping the list's last row starts the config
 * screen, which is built from that started intent and saved with aries at 21:00. Resuming the
 * editor reloads its list. The reminder must then be stored once, scheduled at its alarmTime and
 * listed with the sign's title. Tapping the row opens its config by id, and tapping its frame
 * removes it and cancels the alarm.
 */
package info.garrera.horoscope.activity

import android.app.AlarmManager
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.TextView
import android.widget.TimePicker
import androidx.test.core.app.ApplicationProvider
import info.garrera.horoscope.R
import info.garrera.horoscope.Resources
import info.garrera.horoscope.reminders.RemindersManager
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RemindersEditorTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The shadow exposes the alarms that were set, so scheduling can be checked without real time
     * passing.
     */
    private val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))

    @Before
    fun pauseFrames() = ShadowChoreographer.setPaused(true)

    /**
     * Twenty steps of 20 ms advance the main looper by 400 ms.
     */
    private fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }

    @Test
    fun reminderAddedThroughTheConfigIsListedScheduledEditedAndRemoved() {
        val editor = Robolectric.buildActivity(RemindersEditorActivity::class.java).setup()
        val list = editor.get().baseBinding.mainContainer.getChildAt(0) as ViewGroup
        // The last child is the add entry, which starts the config screen.
        list.getChildAt(list.childCount - 1).performClick()
        val configIntent = shadowOf(editor.get()).nextStartedActivity
        val config = Robolectric.buildActivity(ReminderConfigActivity::class.java, configIntent).setup().get()
        config.findViewById<Spinner>(R.id.reminder_config_sign).setSelection(Resources.zodiacSigns().indexOf("aries"))
        config.findViewById<TimePicker>(R.id.reminder_config_time).apply { hour = 21; minute = 0 }
        config.findViewById<View>(R.id.reminder_config_save).performClick()
        // Pause then resume makes the editor rebuild its list after the config screen has saved.
        editor.pause().resume()
        idle()

        val reminder = RemindersManager.getInstance(app).getReminders().values.single()
        assertEquals(listOf("aries", 21, 0), listOf(reminder.sign, reminder.time.hours, reminder.time.minutes))
        assertEquals(listOf(reminder.alarmTime), alarms.scheduledAlarms.map { it.triggerAtMs })
        val row = list.getChildAt(0)
        assertEquals(Resources.getSignTitle(app, "aries"), row.findViewById<TextView>(R.id.reminder_item_sign).text.toString())
        row.findViewById<View>(R.id.linear_layout).performClick()
        assertEquals(reminder.id, shadowOf(editor.get()).nextStartedActivity.getStringExtra("reminder_id"))

        row.findViewById<View>(R.id.frame).performClick()
        // One child stays in the list after removal: the add entry, which is always last.
        assertEquals(listOf(0, 1), listOf(RemindersManager.getInstance(app).size(), list.childCount))
        assertEquals(0, alarms.scheduledAlarms.size)
    }
}
