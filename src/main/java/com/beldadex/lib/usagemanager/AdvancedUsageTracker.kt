package com.beldadex.lib.usagemanager

import android.content.Context
import android.content.SharedPreferences
import org.joda.time.Days
import org.joda.time.LocalDate

/**
 * Counts how the app is used, per day, in the "<package>.<name>" preferences file.
 */
class AdvancedUsageTracker @JvmOverloads constructor(context: Context, name: String = "daily") {
    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences(context.packageName + "." + name, Context.MODE_PRIVATE)

    /**
     * Records one use now: a first use of the day adds a day of usage and extends or restarts the
     * run of consecutive days.
     */
    fun track() {
        val today = Days.daysBetween(EPOCH, LocalDate.now()).days.toLong()
        val lastDay = prefs.getLong(LAST_DAY, -1)
        val edit = prefs.edit()
        if (lastDay != today) {
            edit.putLong(TOTAL_DAYS, prefs.getLong(TOTAL_DAYS, 0) + 1)
            edit.putLong(CONSECUTIVE_DAYS, if (lastDay == today - 1) prefs.getLong(CONSECUTIVE_DAYS, 0) + 1 else 1)
            edit.putLong(USES_DAILY, 0)
        }
        val usesToday = (if (lastDay == today) prefs.getLong(USES_DAILY, 0) else 0) + 1
        val now = System.currentTimeMillis()
        if (!prefs.contains(FIRST_USAGE)) edit.putLong(FIRST_USAGE, now)
        edit.putLong(LAST_USAGE, now)
            .putLong(LAST_DAY, today)
            .putLong(USES_DAILY, usesToday)
            .putLong(MAX_USES_DAILY, maxOf(usesToday, prefs.getLong(MAX_USES_DAILY, 0)))
            .putLong(TOTAL_USES, prefs.getLong(TOTAL_USES, 0) + 1)
            .apply()
    }

    fun daysOfUsage(): Int = prefs.getLong(TOTAL_DAYS, 0).toInt()

    fun consecutiveDays(): Int = prefs.getLong(CONSECUTIVE_DAYS, 0).toInt()

    fun totalUsage(): Int = prefs.getLong(TOTAL_USES, 0).toInt()

    fun getAll(): Map<String, *>? = prefs.all

    companion object {
        private val EPOCH = LocalDate(1970, 1, 1)
        private const val FIRST_USAGE = "first.time.usage"
        private const val LAST_USAGE = "last.time.usage"
        private const val LAST_DAY = "last.day"
        private const val CONSECUTIVE_DAYS = "consecutive.days"
        private const val TOTAL_DAYS = "total.usage.days"
        private const val USES_DAILY = "uses.daily"
        private const val MAX_USES_DAILY = "max.uses.daily"
        private const val TOTAL_USES = "total.uses"
    }
}
