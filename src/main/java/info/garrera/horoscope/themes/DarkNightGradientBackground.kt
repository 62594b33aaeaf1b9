/*
 * Supplies the colour stops and drawing bounds of a sky gradient that runs from light blue to
 * black, with one set for portrait and one for landscape, as overrides of the GradientBackground
 * hooks.
 */
package info.garrera.horoscope.themes

import android.app.Activity
import android.graphics.Color
import android.graphics.Rect
import info.garrera.horoscope.themes.decorators.utils.gradients.GradientBackground
import info.garrera.horoscope.themes.decorators.utils.gradients.GradientParams

class DarkNightGradientBackground(
    activity: Activity
) : GradientBackground(activity) {

    /**
     * The eleven colours pair by index with the eleven rising offsets, so both arrays must change
     * together; black starts at 0.84 to 0.85, and the last two stops hold it to 1.0.
     */
    override fun getPortraitParams(): GradientParams = GradientParams(
        intArrayOf(
            Color.argb(0xff, 38, 169, 224),
            Color.argb(0xff, 37, 164, 218),
            Color.argb(0xff, 34, 150, 199),
            Color.argb(0xff, 29, 128, 170),
            Color.argb(0xff, 26, 113, 149),
            Color.argb(0xff, 22, 97, 128),
            Color.argb(0xff, 18, 77, 102),
            Color.argb(0xff, 13, 57, 75),
            Color.argb(0xff, 2, 8, 11),
            Color.argb(0xff, 0, 0, 0),
            Color.argb(0xff, 0, 0, 0),
        ), floatArrayOf(
            0f,
            0.09f,
            0.17f,
            0.28f,
            0.35f,
            0.44f,
            0.54f,
            0.62f,
            0.84f,
            0.85f,
            1.00f
        )
    )

    /**
     * Landscape uses nine stops, leaving out two of the portrait blues and spacing the rest more
     * widely; black again starts at 0.85.
     */
    override fun getLandscapeParams(): GradientParams = GradientParams(
        intArrayOf(
            Color.argb(0xff, 38, 169, 224),
            Color.argb(0xff, 37, 164, 218),
            Color.argb(0xff, 34, 150, 199),
            Color.argb(0xff, 29, 128, 170),
            Color.argb(0xff, 22, 97, 128),
            Color.argb(0xff, 13, 57, 75),
            Color.argb(0xff, 2, 8, 11),
            Color.argb(0xff, 0, 0, 0),
            Color.argb(0xff, 0, 0, 0),
        ), floatArrayOf(
            0f,
            0.08f,
            0.2f,
            0.34f,
            0.49f,
            0.65f,
            0.83f,
            0.85f,
            1.00f
        )
    )

    /**
     * The rect reaches past the bitmap: with bitmapSize 1000 it is 0,-200 to 1000,2500, so the
     * gradient begins above the top edge and its darker stops fall below the bottom. toInt
     * truncates toward zero.
     */
    override fun getPortraitBounds(): Rect = Rect(
        0, (-0.2 * bitmapSize).toInt(), bitmapSize, (2.5 * bitmapSize).toInt()
    )

    /**
     * With bitmapSize 1000 the landscape rect is 0,-100 to 1000,1920, which is a shorter overshoot
     * than the portrait one.
     */
    override fun getLandscapeBounds(): Rect = Rect(
        0, (-0.1 * bitmapSize).toInt(), bitmapSize, (1.92 * bitmapSize).toInt()
    )
}
