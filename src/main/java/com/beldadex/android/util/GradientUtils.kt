package com.beldadex.android.util

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

/**
 * Ready-made gradient drawables.
 */
object GradientUtils {
    /**
     * A night-sky blue fading down into pearl white.
     */
    @JvmStatic
    fun getNightSkyPearl(): Drawable = GradientDrawable(
        GradientDrawable.Orientation.TOP_BOTTOM,
        intArrayOf(Color.rgb(21, 23, 59), Color.rgb(70, 84, 140), Color.rgb(234, 230, 218))
    )
}
