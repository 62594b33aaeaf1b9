/*
 * Callbacks for taps on a calendar day, a week number, or a month header.
 */
package com.beldadex.android.ui.element

import org.joda.time.DateTime

interface FavCalendarTapListener {
    fun onDayTapped(day: DateTime)
    fun onWeekTapped(weekNumber: Int, year: Int)
    fun onMonthHeaderTapped(monthNumber: Int, year: Int)
}
