package info.garrera.horoscope.reminders

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import org.json.JSONObject
import java.util.Calendar
import java.util.UUID

/**
 * A daily reminder: every day at [time] a notification brings the [sign]'s daily reading.
 */
class HoroscopeReminder(var sign: String, var time: Time, val id: String = UUID.randomUUID().toString()) {

    data class Time(val hours: Int, val minutes: Int)

    /**
     * Given by RemindersManager; the request code of the alarm's PendingIntent.
     */
    var serialId = 0

    var remindersManager: RemindersManager? = null

    constructor(json: JSONObject) : this(
        json.getString("sign"), Time(json.getInt("hours"), json.getInt("minutes")), json.getString("id")
    ) {
        serialId = json.optInt("serialId")
    }

    /**
     * The next time of day [time] after now, in epoch milliseconds.
     */
    val alarmTime: Long
        get() {
            val next = Calendar.getInstance()
            next.set(Calendar.HOUR_OF_DAY, time.hours)
            next.set(Calendar.MINUTE, time.minutes)
            next.set(Calendar.SECOND, 0)
            next.set(Calendar.MILLISECOND, 0)
            if (next.timeInMillis <= System.currentTimeMillis()) next.add(Calendar.DAY_OF_MONTH, 1)
            return next.timeInMillis
        }

    /**
     * The broadcast the alarm sends: HoroscopeAlertReceiver with this reminder's id as "alertID".
     */
    fun getPendingIntent(context: Context): PendingIntent = PendingIntent.getBroadcast(
        context, serialId,
        Intent().setClassName(context, "info.garrera.horoscope.alerts.HoroscopeAlertReceiver").putExtra("alertID", id),
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )

    fun toJson(): JSONObject = JSONObject()
        .put("id", id).put("sign", sign).put("hours", time.hours).put("minutes", time.minutes).put("serialId", serialId)

    override fun toString(): String = toJson().toString()
}
