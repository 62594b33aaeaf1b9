package info.garrera.utils

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import java.text.SimpleDateFormat
import java.util.Date

object DateTimeUtils {
    /**
     * Now, in epoch seconds.
     */
    @JvmStatic
    fun currentTimeSeconds(): Long = System.currentTimeMillis() / 1000

    @JvmStatic
    fun formatDate(millis: Long, format: SimpleDateFormat): String = format.format(Date(millis))

    /**
     * The date in the text, read with a Joda pattern such as "yyyy/MM/dd"; null when it is empty or
     * does not match.
     */
    @JvmStatic
    fun parseDate(value: String?, pattern: String): DateTime? = try {
        if (value.isNullOrEmpty()) null else DateTimeFormat.forPattern(pattern).parseDateTime(value)
    } catch (e: IllegalArgumentException) {
        null
    }

    /**
     * The date-time in the text, read with [formatter]; null when it does not match.
     */
    @JvmStatic
    fun parseDateTime(value: String, formatter: DateTimeFormatter): DateTime? = try {
        formatter.parseDateTime(value)
    } catch (e: IllegalArgumentException) {
        null
    }

    /**
     * This year plus the given number of years.
     */
    @JvmStatic
    fun yearFromNow(years: Int): Int = DateTime.now().year + years

    @JvmStatic
    fun getStartOfTheMonth(date: DateTime): DateTime = date.withDayOfMonth(1).withTimeAtStartOfDay()

    @JvmStatic
    fun getEndOfTheMonth(date: DateTime): DateTime =
        date.dayOfMonth().withMaximumValue().withTimeAtStartOfDay()
}
