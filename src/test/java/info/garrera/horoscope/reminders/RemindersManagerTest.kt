/*
 * Tests RemindersManager against Robolectric's AlarmManager shadow and the PersistentStoreManager
 * that holds saved reminders under alertsJSONArr. The first test makes a batch of add, edit and
 * remove calls closed by commitChanges. It then checks KBus counts, the title, scheduled alarms
 * and the stored JSON, polling the store because its write may land later. The second test seeds a
 * stored reminder, calls getInstance and checks the backup timestamp that gets written.
 */
package info.garrera.horoscope.reminders

import android.app.AlarmManager
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.beldadex.android.util.persistence.PersistentStoreManager
import info.garrera.horoscope.eventbus.ReminderAddedEvent
import info.garrera.rx.KBus
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RemindersManagerTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    private val store = PersistentStoreManager(context)
    private val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))

    @Test
    fun addEditAndRemoveKeepAlarmsStoreAndCount() {
        val counts = ArrayList<Int>()
        // Each add posts the running count, so two adds give 1 then 2; the edit and the removal
        // post no ReminderAddedEvent.
        KBus.subscribe<ReminderAddedEvent>(this) { counts.add(it.count) }
        val manager = RemindersManager.getInstance(context)
        val leo = HoroscopeReminder("leo", HoroscopeReminder.Time(8, 30))
        val aries = HoroscopeReminder("aries", HoroscopeReminder.Time(21, 0))

        manager.addReminder(leo)
        manager.addReminder(aries)
        leo.time = HoroscopeReminder.Time(7, 15)
        manager.markChanged()
        manager.updateReminder(leo)
        manager.removeReminder(aries)
        manager.commitChanges()
        shadowOf(Looper.getMainLooper()).idle()
        KBus.unsubscribe(this)

        assertEquals(listOf(1, 2), counts)
        assertEquals("Reminders (1)", manager.getTitle())
        assertEquals(listOf(leo.alarmTime), alarms.scheduledAlarms.map { it.triggerAtMs })
        val stored = waitFor { JSONArray(store.getString("alertsJSONArr", "[]")).optJSONObject(0) }
        assertEquals(listOf("leo", 7, 15), listOf(stored.getString("sign"), stored.getInt("hours"), stored.getInt("minutes")))
    }

    @Test
    fun backupStoresItsTimeInSeconds() {
        val saved = HoroscopeReminder("virgo", HoroscopeReminder.Time(9, 0))
        store.putString("alertsJSONArr", JSONArray().put(saved.toJson()).toString())
        val before = System.currentTimeMillis() / 1000

        RemindersManager.getInstance(context)

        val stamp = store.getInt("reminders_backup_timestamp", 0).toLong()
        // The stamp must lie between the seconds read before and after the call, for example 1,000
        // ≤ stamp ≤ 1,001. A value in milliseconds would fall far outside this range.
        assertTrue("$stamp", stamp in before..System.currentTimeMillis() / 1000)
    }

    private fun <T> waitFor(read: () -> T?): T {
        // Polls up to 200 times with 10 ms sleeps, about 2 s in all, and returns the first
        // non-null read.
        repeat(200) { read()?.let { return it }; Thread.sleep(10) }
        throw AssertionError("timed out")
    }
}
