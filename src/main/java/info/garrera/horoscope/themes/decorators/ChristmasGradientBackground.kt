/*
 * Gives the gradient base class Christmas colors and a drawing rectangle for each orientation.
 * Both parameter sets pair six colors with six positions from 0 to 1, one stop per color. The base
 * class's bitmapSize sets the scale of both rectangles.
 */
package info.garrera.horoscope.themes.decorators

import android.app.Activity
import android.graphics.Color
import android.graphics.Rect
import info.garrera.horoscope.themes.decorators.utils.gradients.GradientBackground
import info.garrera.horoscope.themes.decorators.utils.gradients.GradientParams

class ChristmasGradientBackground(activity: Activity): GradientBackground(activity) {

    override fun getLandscapeBounds(): Rect {
        // Extends the gradient 10% past the top and the bottom: with bitmapSize 1000 the rectangle
        // runs from y −100 to 1100, so it is 1200 tall.
        return Rect(
            0,
            -(bitmapSize * 0.1).toInt(),
            bitmapSize,
            (bitmapSize * 1.1).toInt()
        )
    }

    override fun getLandscapeParams(): GradientParams {
        return GradientParams(
            colors = intArrayOf(
                Color.argb(0xFF, 0x1F, 0x9B, 0xD3),
                Color.argb(0xFF, 0x1D, 0x96, 0xD1),
                Color.argb(0xFF, 0x0A, 0x80, 0xC6),
                Color.argb(0xFF, 0x15, 0x68, 0xA7),
                Color.argb(0xCC, 0x07, 0x49, 0x76),
                Color.argb(0xFF, 0x00, 0x00, 0x00)),
            positions = floatArrayOf(
                0.00f,
                0.17f,
                0.38f,
                0.54f,
                0.74f,
                1.00f)
        )
    }

    override fun getPortraitBounds(): Rect {
        // Starts at the top and runs 20% below the square: bitmapSize 1000 gives a 1000 × 1200
        // rectangle.
        return Rect(
            0,
            0,
            bitmapSize,
            (bitmapSize * 1.2).toInt()
        )
    }

    override fun getPortraitParams(): GradientParams {
        // Several middle stops have partial alpha, while the landscape set keeps its first four
        // opaque.
        return GradientParams(
            colors = intArrayOf(
                Color.argb(0xFF, 0x07, 0x89, 0xC4),
                Color.argb(0xE5, 0x06, 0x81, 0xBE),
                Color.argb(0xCC, 0x0A, 0x80, 0xC6),
                Color.argb(0xE5, 0x15, 0x68, 0xA7),
                Color.argb(0xCC, 0x07, 0x49, 0x76),
                Color.argb(0xFF, 0x00, 0x00, 0x00)),
            positions = floatArrayOf(
                0.00f,
                0.19f,
                0.37f,
                0.52f,
                0.74f,
                1.00f)
        )
    }
}
