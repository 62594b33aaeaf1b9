/*
 * Keeps properties in an in-memory map, loaded once from a JSON file in the app's files directory
 * and written back whole by save. A failed or empty load starts with an empty map, and a failed
 * write is only logged. Day-dependent keys share one stored day stamp: reads return null once the
 * day changes, and the next put of such a key stamps today. The public methods are synchronized,
 * so background saves and caller reads do not interleave.
 */
package info.garrera.horoscope.achievements.logic.usage

import android.content.Context

import com.google.gson.Gson

import java.io.File
import java.util.Calendar

import timber.log.Timber

class UsagePropertiesStorage(
    private var context: Context,
    private val fileName: String,
    private val dayDependingProperties: List<String>,
) {
    private val lastUsageDayKey = "lastUsageDay"
    /**
     * This is loaded in the constructor, before any call. Gson returns stored numbers as doubles.
     */
    private val properties: MutableMap<String, Any> = loadProperties()

    private val currentDay: Int
        get() {
            // The year and the day of the year, so the 5th of one month does not match the 5th
            // of the next.
            return Calendar.getInstance().let { it.get(Calendar.YEAR) * 1000 + it.get(Calendar.DAY_OF_YEAR) }
        }

    private val lastUsageDay: Int?
        get() = (properties[lastUsageDayKey] as? Number)?.toInt()

    // True for day-dependent properties whose stored day is not today
    private fun needsDailyReset(key: String): Boolean {
        val dependsOnDay = dayDependingProperties.contains(key)
        if (!dependsOnDay) return false

        val lastDay = lastUsageDay
        return if (lastDay != null) {
            lastDay != currentDay
        } else {
            //no previous day saved
            true
        }
    }

    private fun loadProperties(): MutableMap<String, Any> = try {
        val file = File(context.filesDir, fileName)
        val inputString = file.inputStream().bufferedReader().use { it.readText() }
        Gson().fromJson(inputString, Map::class.java) as MutableMap<String, Any>? ?: mutableMapOf()
    } catch (e: Exception) {
        Timber.d("UsagePropertiesStorage -> Couldn't load file $fileName. Exception $e")
        mutableMapOf()
    }

    private fun saveToFile() {
        try {
            val jsonString = Gson().toJson(properties)
            val file = File(context.filesDir, fileName)
            file.writeText(jsonString)
        } catch (e: Exception) {
            Timber.d("UsagePropertiesStorage -> Couldn't load file $fileName. Exception $e")
        }
    }

    private fun storeLastUsageDay(day: Int) {
        properties[lastUsageDayKey] = day
    }

    @Synchronized
    fun getProperty(key: String): Any? {
        if (needsDailyReset(key)) return null
        return properties[key]
    }

    @Synchronized
    fun save() {
        saveToFile()
    }

    @Synchronized
    fun putProperty(value: Any?, key: String) {
        // Only a day-dependent key written on a new day updates the shared stamp.
        if (needsDailyReset(key)) {
            storeLastUsageDay(currentDay)
        }
        properties[key] = value as Any
    }
}
