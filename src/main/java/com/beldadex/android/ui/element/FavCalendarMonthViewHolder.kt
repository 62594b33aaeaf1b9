package com.beldadex.android.ui.element

import android.view.View
import android.widget.LinearLayout
import androidx.annotation.UiThread
import androidx.recyclerview.widget.RecyclerView
import info.garrera.horoscope.R
import info.garrera.utils.datesspan.CalendarMonthData
import java.lang.ref.WeakReference
import java.util.Vector
import org.joda.time.base.AbstractDateTime

//TODO consider ViewBinding
class FavCalendarMonthViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView), View.OnClickListener {

    var monthData: CalendarMonthData? = null
        private set

    /* click listeners */
    var tapListener: WeakReference<FavCalendarTapListener>? = null
    var decorator: FavCalendarDecorator? = null

    /* child views */
    val dayCells = Vector<HighlightedCalendarCellView>(6 * 7)
    val weekNumberCells = Vector<HighlightedCalendarCellView>(6)
    val monthNameView: HighlightedCalendarMonthView =
        itemView.findViewById(R.id.month_name)
    private val weekViews = Vector<FavCalendarWeekView>(6)

    /**
     * Collects the week rows, their week number cells and their day cells
     */
    private fun initViews() {
        // collect the redundant cells, so that when month rolls and they need to show some empty
        // space, we know where to put it
        val outerLayout: LinearLayout = itemView.findViewById(R.id.layout_fav_calendar_month_view)
        // The heading is child 0 and every later child is cast to FavCalendarWeekView, so any
        // other child type here throws ClassCastException.
        val childCount = outerLayout.childCount
        // skip the first (index 0) child, since it's the month name heading -- we handle that child view elsewhere
        for (weekIdx in 1 until childCount) {
            val weekView: FavCalendarWeekView = outerLayout.getChildAt(weekIdx) as FavCalendarWeekView
            weekViews.add(weekView)
            weekNumberCells.add(weekView.findViewById(R.id.tvWeekNumber))
            // Child 1 of each week row must hold the day cells in order, so dayCells fills row by
            // row and a cell's index matches the index used for its date.
            val daysHorizontalLayout: LinearLayout = weekView.getChildAt(1) as LinearLayout
            val childCountWeek = daysHorizontalLayout.childCount
            for (dayIdx in 0 until childCountWeek) {
                dayCells.add(daysHorizontalLayout.getChildAt(dayIdx) as HighlightedCalendarCellView)
            }
        }
    }

    private fun setClickListeners() {
        monthNameView.setOnClickListener(this)
        for (dayCell in dayCells) {
            dayCell.setOnClickListener(this)
        }
        for (weekCell in weekNumberCells) {
            weekCell.setOnClickListener(this)
        }
    }

    private fun notifyWeekTapped(weekNumber: Int) {
        // tapListener must be set and bind called before any tap, or the !! throws. If the
        // listener has been collected, the tap is dropped.
        tapListener!!.get()?.let { listener ->
            val week: AbstractDateTime = monthData!!.startOfMonth.plusWeeks(weekNumber)
            listener.onWeekTapped(week.weekOfWeekyear, week.weekyear)
        }
    }

    private fun notifyMonthTapped() {
        tapListener!!.get()?.let { listener ->
            val month = monthData!!.startOfMonth.monthOfYear
            listener.onMonthHeaderTapped(month, monthData!!.startOfMonth.year)
        }
    }

    private fun notifyDayTapped(dayCellIndex: Int) {
        tapListener!!.get()?.let { listener ->
            val cellDate = monthData!!.startOfMonth.plusDays(dayCellIndex - monthData!!.startWeekday + 1)
            listener.onDayTapped(cellDate)
        }
    }

    private fun updateDayCells() {
        monthData?.let { data ->
            for (dayCellIndex in dayCells.indices) {
                val dayCell  = dayCells[dayCellIndex]
                // The cell index is shifted by startWeekday - 1. For example, with startWeekday 3,
                // cell 2 gets offset 0 and cell 0 gets offset -2.
                val cellDate = data.startOfMonth.plusDays(dayCellIndex - data.startWeekday + 1)
                dayCell.text = "${cellDate.dayOfMonth}"
                // Cells before startWeekday - 1, or at offset daysInMonth or more, lie outside the
                // month and are dimmed. For example, with daysInMonth 30 and startWeekday 3, cells
                // 0-1 and cells 32 onwards are dimmed.
                if (dayCellIndex < (data.startWeekday - 1) ||
                    dayCellIndex - data.startWeekday + 1 >= data.daysInMonth
                ) {
                    //TODO alternatively can show days belonging to other months
                    dayCell.alpha = 0.4f
                } else {
                    dayCell.alpha = 1.0f
                }
            }
        }
    }

    private fun updateWeekCells() {
        monthData?.let { data ->
            for (weekCellIndex in weekNumberCells.indices) {
                val weekCell = weekNumberCells[weekCellIndex]
                // Rows at or past weekCount are set to GONE, so they take no space. Rows before it
                // are made visible again because the holder is reused.
                if (weekCellIndex < data.weekCount) {
                    weekViews[weekCellIndex].visibility = View.VISIBLE
                    weekCell.text = "${data.startOfMonth.plusWeeks(weekCellIndex).weekOfWeekyear}"
                } else {
                    // must hide any redundant week row rendering
                    weekViews[weekCellIndex].visibility = View.GONE
                }
            }
        }
    }

    /**
     * Only styles are reset; day text, alpha and row visibility stay until the next bind.
     */
    @UiThread
    fun resetCells() {
        for (dayCell in dayCells) {
            dayCell.resetStyle()
        }
        for (weekCell in weekNumberCells) {
            weekCell.resetStyle()
        }
        monthNameView.resetStyle()
    }

    fun bind(monthData: CalendarMonthData) : FavCalendarMonthViewHolder {
        this.monthData = monthData

        //fill the name on top
        monthNameView.text = monthData.startOfMonth.toString("MMMM yyyy")

        updateDayCells()

        updateWeekCells()

        return this
    }

    /**
     * Cells are collected before listeners are attached, because setClickListeners iterates the
     * filled lists.
     */
    init {
        initViews()
        setClickListeners()
    }

    override fun onClick(v: View) {
        // The heading is checked first, then day cells, then week cells. A tap on any other view
        // does nothing.
        if (v == monthNameView) {
            notifyMonthTapped()
            return
        }
        val dayTappedIdx = dayCells.indexOf(v)
        if (dayTappedIdx >= 0) {
            notifyDayTapped(dayTappedIdx)
            return
        }
        val weekTappedIdx = weekNumberCells.indexOf(v)
        if (weekTappedIdx >= 0) {
            notifyWeekTapped(weekTappedIdx)
        }
    }

}
