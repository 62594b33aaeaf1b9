/*
 * Builds one top-to-bottom GradientDrawable from seven fixed colours, running from sky blue at the
 * top to magenta at the bottom. getDrawable returns that same drawable on every call.
 */
package info.garrera.horoscope.themes

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

class StarryNightGradient {

    private val skyColor = Color.rgb(87, 142, 239)
    private val deepBlueColor = Color.rgb(29, 43, 94)
    private val midnightColor = Color.rgb(21, 23, 59)
    private val nightColor = Color.rgb(18, 14, 54)
    private val darkPurpleColor = Color.rgb(29, 16, 50)
    private val plumColor = Color.rgb(70, 34, 87)
    private val magentaColor = Color.rgb(181, 72, 178)

    private val gradientColors = intArrayOf(
        skyColor,
        deepBlueColor,
        midnightColor,
        nightColor,
        darkPurpleColor,
        plumColor,
        magentaColor
    )
    /**
     * With seven colours and no positions, GradientDrawable spaces them evenly, one stop every
     * sixth of the height, so nightColor sits at the middle.
     */
    private val gradientDrawable: Drawable =
        GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColors)

    fun getDrawable(): Drawable = gradientDrawable
}
