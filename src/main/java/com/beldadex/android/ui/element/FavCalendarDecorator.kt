package com.beldadex.android.ui.element

import info.garrera.horoscope.HoroscopeApplication
import info.garrera.horoscope.cache.HoroscopeCacheType
import info.garrera.horoscope.cache.room.entities.FavoriteCacheEntity
import info.garrera.horoscope.horoinfo.HoroscopeRequest
import info.garrera.utils.DateTimeUtils
import info.garrera.utils.datesspan.CalendarMonthData
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.joda.time.Weeks

/**
 * Fills in how many favorites are cached for a calendar month: one count for the month name, one
 * per week row and one per day cell, each read from the favorites database off the main thread.
 */
class FavCalendarDecorator(monthView: FavCalendarMonthViewHolder) {
    /**
     * A weak reference lets the view holder be garbage-collected while a query is running; each
     * step re-reads it and returns early if it is gone.
     */
    private val monthViewRef = WeakReference(monthView)

    private suspend fun decorateDays() {
        val monthView = monthViewRef.get() ?: return
        val monthData = monthView.monthData ?: return

        // Day keys are formatted with the daily key formatter, so the query uses the month's first
        // and last days as a key range for type D entries.
        val daysInFavCache = HoroscopeApplication.cacheDatabase.favoriteCacheEntityDao().getForMonth(
                HoroscopeCacheType.D, monthData.startOfMonth.toString(HoroscopeRequest.Daily.keyFormatter),
                monthData.endOfMonth.toString(HoroscopeRequest.Daily.keyFormatter))

        for (dayInFavCache in daysInFavCache!!) {
            val dayTime = DateTimeUtils.parseDateTime(dayInFavCache!!.key,
                    HoroscopeRequest.Daily.keyFormatter)
            // Position of the day within the month grid
            val cellIndex = dayTime!!.dayOfMonth +
                    monthData.startWeekday - 2
            // View updates are posted to the main dispatcher because this code runs on the IO
            // dispatcher.
            CoroutineScope(Dispatchers.Main).launch {
                monthView.dayCells[cellIndex].
                setNumberOfItems(dayInFavCache.cachedItemsCount)
            }
        }
    }

    private suspend fun decorateMonths() {
        val monthView = monthViewRef.get() ?: return
        val monthData = monthView.monthData ?: return

        // The month's count is looked up by a single key, built from the month start with the
        // monthly key formatter.
        val count =
            HoroscopeApplication.cacheDatabase.favoriteCacheEntityDao().getCountForMonth(
                monthData.startOfMonth.toString(HoroscopeRequest.Monthly.keyFormatter))
        CoroutineScope(Dispatchers.Main).launch {
            monthView.monthNameView.setNumberOfItems(count)
        }
    }

    private suspend fun decorateWeeks() {
        val monthView = monthViewRef.get() ?: return
        val monthData = monthView.monthData ?: return

        val weekKeys = formatWeekKeys(monthData)
        val weeksInFavCache =
            HoroscopeApplication.cacheDatabase.favoriteCacheEntityDao().
            getForWeeks(weekKeys)
        for(weekInFavCache in weeksInFavCache) {
            val weekStart = FavoriteCacheEntity.keyToDateTime(weekInFavCache!!.key)
            // The row index counts whole weeks from the Monday of the month's first week. If that
            // Monday is 14 days before weekStart, the index is 2.
            val weekNumber = Weeks.weeksBetween(
                monthData.startOfMonth.withDayOfWeek(1),
                weekStart
            ).weeks
            CoroutineScope(Dispatchers.Main).launch {
                monthView.weekNumberCells[weekNumber].setNumberOfItems(weekInFavCache.
                cachedItemsCount)
            }
        }
    }

    private fun formatWeekKeys(monthData: CalendarMonthData) : List<String> {
        val ret = ArrayList<String>()
        // One key per week row of the month grid.
        for(week in 0 until monthData.weekCount) {
            val dateTime = monthData.startOfMonth.plusWeeks(week)
            // The key uses the ISO weekyear, not the calendar year, so it matches the week number.
            // Week 5 is padded to "05".
            ret.add(String.format("%dw%02d", dateTime.weekyear,
                dateTime.weekOfWeekyear))
        }
        return ret;
    }

    /**
     * Runs the month, week and day steps one after another in a single IO coroutine and returns at
     * once.
     */
    fun decorate() {
        CoroutineScope(Dispatchers.IO).launch {
            decorateMonths()
            decorateWeeks()
            decorateDays()
        }
    }
}
