/*
 * A horizontal LinearLayout that inflates fav_calendar_week into itself when it is constructed, so
 * every instance already holds its week row children.
 */
package com.beldadex.android.ui.element

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.LinearLayoutCompat
import info.garrera.horoscope.R

class FavCalendarWeekView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

        init {
            orientation = HORIZONTAL
            layoutParams = LinearLayoutCompat.LayoutParams(
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT
            )
            // Using this view as the root attaches the inflated children directly under it.
            View.inflate(context, R.layout.fav_calendar_week, this)
        }

}
