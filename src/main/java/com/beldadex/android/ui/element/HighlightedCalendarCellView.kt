/*
 * A calendar cell that shows how many items fall on it. A positive count sets a count-specific
 * round highlight background and the theme's highlighted text color. Zero or fewer clears the
 * background and restores the theme's normal text color.
 */
package com.beldadex.android.ui.element

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.annotation.UiThread
import info.garrera.horoscope.R
import info.garrera.horoscope.activity.BaseActivity

open class HighlightedCalendarCellView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseCalendarDayCellTextView(context, attrs) {

    private fun applyHighlight(numberOfItems: Int) : HighlightedCalendarCellView {
        background = getHighlightDrawable(numberOfItems)
        setTextColor(BaseActivity.currentTheme().highlightedTextColor)
        return this
    }

    /**
     * One item uses round_highlight. Any other count is looked up by name, so 3 gives
     * round_highlight_punched_out_3.
     */
    protected open fun getHighlightDrawable(numberOfItems: Int): Drawable? {
        return when (numberOfItems) {
            1 -> {
                resources.getDrawable(R.drawable.round_highlight, null)
            }
            else -> {
                val resourceName = "round_highlight_punched_out_$numberOfItems"
                val resourceId = resources.getIdentifier(resourceName, "drawable", context.packageName)
                resources.getDrawable(resourceId, null)
            }
        }
    }

    private fun clearBackground() {
        background = null
    }

    /**
     * Highlights the cell according to the number of items, or resets it when there are none
     * @param numberOfItems the number of items to indicate
     */
    @UiThread
    fun setNumberOfItems(numberOfItems: Int) {
        if (numberOfItems > 0) {
            applyHighlight(numberOfItems)
        } else {
            this.resetStyle()
        }
    }

    /**
     * Callers that reset a whole month also use this directly.
     */
    fun resetStyle() {
        clearBackground()
        setTextColor(BaseActivity.currentTheme().textColor)
    }
}
