package info.garrera.utils.datesspan

import info.garrera.utils.DateTimeUtils
import org.joda.time.DateTime
import org.joda.time.LocalDate

class CalendarMonthData(monthDate: DateTime) {
    val startOfMonth: DateTime = DateTimeUtils.getStartOfTheMonth(monthDate)
    val endOfMonth: DateTime = DateTimeUtils.getEndOfTheMonth(monthDate)
    val startWeekday = startOfMonth.dayOfWeek // 1 - mo, 7 - su
    val daysInMonth = monthDate.dayOfMonth().maximumValue // Dates start from 1
    /**
     * Rows the month takes in a grid of weeks starting on Monday.
     */
    val weekCount = (startWeekday - 1 + daysInMonth + 6) / 7
    var dayCount = 0
        private set

    // Compute day count
    init {
        val fromDay = startOfMonth.dayOfYear
        val toDay = endOfMonth.dayOfYear
        // An end day-of-year below the start one is treated as running into the next year: days to
        // that year's end, plus toDay.
        if (fromDay > toDay) {
            // Compute last day of the year for the given year number
            val yearEnd =
                LocalDate(startOfMonth.year, startOfMonth.monthOfYear, startOfMonth.dayOfMonth)
                    .dayOfYear()
                    .maximumValue

            // Count the days up to the end of the year, then the days of the following year
            for (day in fromDay..yearEnd) {
                dayCount++
            }
            dayCount += toDay
        } else {
            // Both ends inclusive, e.g. days 32 to 59 give 28.
            dayCount = toDay - fromDay + 1
        }
    }
}
