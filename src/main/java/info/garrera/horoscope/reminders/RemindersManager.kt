/*
 * Keeps horoscope reminders in an in-memory table keyed by reminder id, schedules and cancels each
 * reminder's alarm, and stores the list as a JSON array in the persistent store. Construction
 * loads that array and then tries a backup upload. Adding and removing change the table and the
 * alarms, post bus events and set a changed flag. commitChanges writes the table only while that
 * flag is set, so callers make their changes first and commit afterwards.
 */
package info.garrera.horoscope.reminders

import android.app.AlarmManager
import android.content.Context
import com.beldadex.android.util.persistence.PersistentStoreManager
import com.beldadex.util.SingletonHolder
import info.garrera.horoscope.eventbus.ReminderEventBusMessage
import info.garrera.javame.utils.HashTableStableKeys
import info.garrera.rx.KBus
import info.garrera.utils.AlarmHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import timber.log.Timber
import java.util.Date
import java.util.Enumeration
import java.util.Hashtable

class RemindersManager private constructor(private val context: Context) {

    val persistentStore = PersistentStoreManager(context.applicationContext)
    private val remindersMap = HashTableStableKeys<String, HoroscopeReminder>()
    /**
     * Set by add, remove and markChanged, and cleared on the IO coroutine in commitChanges, so
     * more than one thread reads and writes it.
     */
    @Volatile
    private var remindersChanged = false

    private fun scheduleAlarm(reminder: HoroscopeReminder) {
        val alarm = reminder.alarmTime
        AlarmHelper.scheduleAlarm(context, alarm, reminder.getPendingIntent(context))
    }

    private fun cancelAlarm(reminder: HoroscopeReminder) {
        Timber.d("Reminders - removing alarm:\n$reminder")
        val pendingIntent = reminder.getPendingIntent(context)
        (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).cancel(pendingIntent)
    }

    fun addReminder(newReminder: HoroscopeReminder) {
        remindersChanged = true
        // The counter defaults to 1 and is incremented before use, so the first reminder ever
        // added gets serial id 2, the next one 3, and so on.
        val nextSerialID = persistentStore.getInt("alertSerialID", 1) + 1
        persistentStore.putInt("alertSerialID", nextSerialID)
        newReminder.serialId = nextSerialID
        newReminder.remindersManager = this
        remindersMap.insertAt(newReminder.id, newReminder, 0)
        // Scheduling uses the reminder's pending intent, and cancelAlarm builds the same pending
        // intent, which is how updateReminder and removeReminder reach this alarm.
        scheduleAlarm(newReminder)
        KBus.post(ReminderEventBusMessage.Added(newReminder))
        KBus.post(ReminderEventBusMessage.CountChanged())
    }

    fun backupReminders(force: Boolean) {
        ReminderBackupService().uploadReminders(force)
    }

    /**
     * Writes nothing while the flag is clear, so an edit made only through updateReminder reaches
     * the store only after markChanged.
     */
    fun commitChanges() {
        if (remindersChanged) {
            Timber.d("Reminders - at least one reminder altered - commitChanges to persistent store")
            // The write runs on an IO coroutine; the changed flag is cleared before the reminders
            // are read, so an edit made meanwhile sets it again for the next commit.
            CoroutineScope(Dispatchers.IO).launch {
                remindersChanged = false
                val alertsArr = JSONArray()
                val myKeys: Enumeration<String> = remindersMap.getKeys().elements()
                while (myKeys.hasMoreElements()) {
                    val key = myKeys.nextElement()
                    // A reminder removed since the keys were copied is skipped
                    val alert = remindersMap[key] ?: continue
                    alertsArr.put(alert.toJson())
                }
                Timber.d("Reminders - alertsArr: $alertsArr")
                persistentStore.putString("alertsJSONArr", alertsArr.toString())
            }
        }
    }

    fun getReminder(alertID: String): HoroscopeReminder? {
        return remindersMap[alertID]
    }

    fun getTitle(): String {
        // Three reminders give "Reminders (3)", and none gives "Reminders " with a trailing space.
        return "Reminders " + (if (size() == 0) "" else "(" + size() + ")")
    }

    fun getKeys(): Enumeration<*> {
        return remindersMap.getKeys().elements()
    }

    /**
     * Returns the live table, not a copy, so changes made through it bypass the changed flag and
     * alarm handling.
     */
    fun getReminders(): Hashtable<String, HoroscopeReminder> {
        return remindersMap
    }

    fun hasReminders(): Boolean {
        return remindersMap.size > 0
    }

    fun markChanged() {
        remindersChanged = true
    }

    fun size(): Int {
        return remindersMap.size
    }


    /**
     * Does not set the changed flag, so the edited reminder is persisted only if markChanged runs
     * before commitChanges.
     */
    fun updateReminder(horoscopeAlert: HoroscopeReminder) {
        Timber.i("Alert updated$horoscopeAlert")

        // Restart the alarm so that it gets rescheduled.
        cancelAlarm(horoscopeAlert)
        scheduleAlarm(horoscopeAlert)
    }

    fun removeReminder(alertToRemove: HoroscopeReminder) {
        remindersChanged = true
        remindersMap.remove(alertToRemove.id)
        cancelAlarm(alertToRemove)
        KBus.post(ReminderEventBusMessage.CountChanged())
    }

    inner class ReminderBackupService {

        /**
         * Each entry holds id, sign and hours/minutes.
         */
        private fun buildBackupPayload(): List<Map<String, Any?>> {
            val horoscopeAlerts = remindersMap.values
            val backupPayload = ArrayList<Map<String, Any?>>()
            for (reminder in horoscopeAlerts) {
                val map = HashMap<String, Any?>()

                map["id"] = reminder.id
                map["sign"] = reminder.sign
                map["time"] = mapOf(
                    "hours" to reminder.time.hours,
                    "minutes" to reminder.time.minutes
                )
                backupPayload.add(map)
            }
            return backupPayload
        }

        fun uploadReminders(force: Boolean = false) {
            val backupPayload = buildBackupPayload()
            // Holds seconds since the epoch from the last successful upload, or 0 when none has
            // been stored.
            val lastBackupTime = persistentStore.getInt("reminders_backup_timestamp", 0)
            val shouldBackup = lastBackupTime == 0

            // Without force, an upload happens only when at least one reminder exists and no
            // backup timestamp is stored yet; force skips both checks.
            if (!force && (backupPayload.isEmpty() || !shouldBackup)) {
                Timber.d("Reminders -> Skip reminders backup (backed up recently)")
                return
            }
            try {
                val remindersFirebaseService = RemindersFirebaseService()

                remindersFirebaseService.upload(buildBackupPayload())
                // Stored only after upload returns without throwing, so after an exception an
                // unforced call can still try again.
                persistentStore.putInt("reminders_backup_timestamp", (Date().time / 1000).toInt())

            } catch (e: Exception) {
                Timber.w("Reminders -> Error saving reminders: ${e.message}")
            }
        }
    }


    companion object : SingletonHolder<RemindersManager, Context>(::RemindersManager)

    init {
        try {
            val persisted = persistentStore.getString(
                "alertsJSONArr",
                "[]"
            )
            val alertsArr = JSONArray(
                persisted
            )
            Timber.d(
                "Reminders from PersistentStore: -> alertsJSONArr: ${persistentStore.getString("alertsJSONArr", "[]")}"
            )
            // If any entry fails to parse, the catch ends the loop: earlier reminders stay loaded,
            // later ones are dropped, and the backup is not attempted.
            for (i in 0 until alertsArr.length()) {
                val alertObj = alertsArr.getJSONObject(i)
                val alert = HoroscopeReminder(alertObj)
                alert.remindersManager = this
                remindersMap.put(alert.id, alert)
                Timber.d("Reminders -> reminder: ${alert}")
            }
            ReminderBackupService().uploadReminders()

        } catch (e: Exception) {
            Timber.e(e, "Could not parse saved alerts")
        }
    }
}
