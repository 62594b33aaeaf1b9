package com.beldadex.android.ui.element

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import info.garrera.horoscope.R
import info.garrera.horoscope.cache.HoroscopeCacheType
import info.garrera.horoscope.cache.room.entities.FavoriteCacheEntity
import info.garrera.horoscope.horoinfo.HoroscopeRequest
import info.garrera.utils.DateTimeUtils
import info.garrera.utils.datesspan.CalendarMonthData
import org.joda.time.DateTime
import java.lang.ref.WeakReference

/**
 * The months of the favorites calendar, one holder each, highlighted by their decorator.
 */
class FavCalendarAdapter(private val tapListener: FavCalendarTapListener, private val months: List<DateTime>) :
    RecyclerView.Adapter<FavCalendarMonthViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavCalendarMonthViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.favorites_calendar_month_view, parent, false)
        return FavCalendarMonthViewHolder(view).also {
            it.tapListener = WeakReference(tapListener)
            it.decorator = FavCalendarDecorator(it)
        }
    }

    override fun getItemCount(): Int = months.size

    override fun onBindViewHolder(holder: FavCalendarMonthViewHolder, position: Int) {
        holder.resetCells()
        holder.bind(CalendarMonthData(months[position])).decorator?.decorate()
    }

    companion object {
        /**
         * Newest first: from this month, or a later one that holds a favorite, back to the month
         * of the oldest favorite of the interval [keys].
         */
        fun months(keys: List<String>): List<DateTime> {
            val dates = keys.mapNotNull {
                if (HoroscopeCacheType.ofKey(it) == HoroscopeCacheType.D) {
                    DateTimeUtils.parseDateTime(it, HoroscopeRequest.Daily.keyFormatter)
                } else {
                    runCatching { FavoriteCacheEntity.keyToDateTime(it) }.getOrNull()
                }
            }.map { DateTimeUtils.getStartOfTheMonth(it) } + DateTimeUtils.getStartOfTheMonth(DateTime.now())
            val first = dates.minByOrNull { it.millis }!!
            return generateSequence(dates.maxByOrNull { it.millis }!!) { it.minusMonths(1) }
                .takeWhile { !it.isBefore(first) }
                .toList()
        }
    }
}
