package info.garrera.horoscope.horoinfo

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import java.util.Locale

/**
 * A reading to fetch: a sign and a period. The period's key names the reading in the cache
 * (`<period>_<sign>`), among the favorites and in the content source's path.
 */
sealed class HoroscopeRequest(val sign: String) {
    /**
     * The period's key: "2024-05-03", "2024w18", "2024m05" or the year.
     */
    abstract val period: String

    /**
     * The period as a reading's title shows it.
     */
    abstract val periodTitle: String

    protected abstract val type: String

    /**
     * The reading's path on a content source.
     */
    val apiPath: String
        get() = "$type/$sign/$period"

    /**
     * The interval key a favorite of this reading is saved under.
     */
    val favoriteKey: String
        get() = period

    override fun toString(): String = apiPath

    /**
     * The day [dayOffset] days from today (-1 yesterday, 1 tomorrow).
     */
    class Daily(sign: String, dayOffset: Int) : HoroscopeRequest(sign) {
        private val date = DateTime.now().plusDays(dayOffset)
        override val period: String = date.toString(keyFormatter)
        override val periodTitle: String = date.toString("EEEE, MMMM d", Locale.US)
        override val type = "daily"

        companion object {
            /**
             * Writes and reads the day keys, in the device's time zone.
             */
            @JvmStatic
            val keyFormatter: DateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd")

            @JvmStatic
            fun cacheDateFormatter(): DateTimeFormatter = keyFormatter
        }
    }

    /**
     * The week [weekOffset] weeks from this one, Monday to Sunday.
     */
    class Weekly(sign: String, weekOffset: Int) : HoroscopeRequest(sign) {
        private val monday = DateTime.now().plusWeeks(weekOffset).withDayOfWeek(1)
        override val period: String = monday.toString("xxxx'w'ww")
        override val periodTitle: String = "Week of " + monday.toString("MMMM d", Locale.US)
        override val type = "weekly"
    }

    /**
     * The month [monthOffset] months from this one.
     */
    class Monthly(sign: String, monthOffset: Int) : HoroscopeRequest(sign) {
        private val month = DateTime.now().plusMonths(monthOffset)
        override val period: String = month.toString(keyFormatter)
        override val periodTitle: String = month.toString("MMMM yyyy", Locale.US)
        override val type = "monthly"

        companion object {
            /**
             * Writes the month keys: year, "m", month ("%dm%02d").
             */
            @JvmStatic
            val keyFormatter: DateTimeFormatter = DateTimeFormat.forPattern("yyyy'm'MM")
        }
    }

    class YearlyZodiac(sign: String, year: String) : HoroscopeRequest(sign) {
        override val period = year
        override val periodTitle = year
        override val type = "zodiac"
    }

    class YearlyChinese(sign: String, year: String) : HoroscopeRequest(sign) {
        override val period = year
        override val periodTitle = year
        override val type = "chinese"
    }
}
