/*
 * Builds one vertical background gradient that passes through seven fixed colors, from light blue
 * at the top through navy, indigo and purple to magenta at the bottom.
 */
package info.garrera.horoscope.themes.decorators.starrynight

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

class StarryNightGradient {
    private val lightBlue = Color.rgb(87, 142, 239)
    private val navyBlue = Color.rgb(29, 43, 94)
    private val darkNavy = Color.rgb(21, 23, 59)
    private val deepIndigo = Color.rgb(18, 14, 54)
    private val darkPurple = Color.rgb(29, 16, 50)
    private val plum = Color.rgb(70, 34, 87)
    private val magenta = Color.rgb(181, 72, 178)
    private val gradientColors = intArrayOf(
        lightBlue,
        navyBlue,
        darkNavy,
        deepIndigo,
        darkPurple,
        plum,
        magenta
    )
    /**
     * Without explicit positions the colors are spaced evenly, so the first sits at the top edge
     * and the last at the bottom; each instance builds its own drawable when it is constructed.
     */
    val gradient: Drawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColors)
}
