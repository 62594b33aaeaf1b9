/*
 * A highlighted calendar cell whose attribute handling only sets a text size of 16.
 */
package com.beldadex.android.ui.element

import android.content.Context
import android.util.AttributeSet

class HighlightedCalendarDailyCellView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : HighlightedCalendarCellView(context, attrs) {

    override fun applyAttributes(context: Context, attrs: AttributeSet?) {
        setTextSize(16f)
    }

}
