/*
 * Base FrameLayout for pager pages that records whether the page has been filled with data and
 * shares its content on a long press.
 */
package info.garrera.horoscope.ui.pivot

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import info.garrera.horoscope.activity.LongPressDataShareable

/**
 * Android View base for the horoscope "pages"/views
 */
abstract class HoroscopeDataView(
    context: Context,
    protected var mPagerPosition: Int
) : FrameLayout(context), LongPressDataShareable {

    /**
     * Stays false until a subclass passes true to setViewPopulatedWithData, and
     * FetchableHoroscopeDataView reads it to decide whether to show its wheel.
     */
    private var viewPopulated: Boolean = false

    open fun isViewPopulated(): Boolean {
        return viewPopulated
    }

    protected open fun setViewPopulatedWithData(viewPopulated: Boolean) {
        this.viewPopulated = viewPopulated
    }

    open fun reset() {
        // do nothing
    }

    override fun shareLongPress(context: Context, parentView: View) {
        LongPressDataShareable.OnLongPressHoroscopeDataShareImpl().shareHoroscopeData(context, parentView)
    }
}
