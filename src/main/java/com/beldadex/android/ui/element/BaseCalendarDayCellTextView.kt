package com.beldadex.android.ui.element

import android.content.Context
import android.util.AttributeSet

/**
 * The day of month is displayed in a cell of the calendar.
 */
open class BaseCalendarDayCellTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : EnhancedTextView(
    context, attrs
) {

    /**
     * Sets a fixed 19 sp size instead of reading textSize from the attributes.
     */
    override fun applyAttributes(context: Context, attrs: AttributeSet?) {
        setTextSize(19.0f)
    }

}
