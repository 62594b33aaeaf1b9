/*
 * A highlighted cell for month headings. It uses rounded_bg_transparent for every item count, and
 * its text color still follows the base class.
 */
package com.beldadex.android.ui.element

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import info.garrera.horoscope.R

open class HighlightedCalendarMonthView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : HighlightedCalendarCellView(context, attrs) {

    override fun getHighlightDrawable(numberOfItems: Int): Drawable? {
        return resources.getDrawable(R.drawable.rounded_bg_transparent, null)
    }

}
