/*
 * Stacks the night-sky gradient, the Christmas glow gradient and, when frost is true, the frost
 * image into one LayerDrawable, drawn bottom to top in array order.
 */
package info.garrera.horoscope.themes.decorators

import android.app.Activity
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import info.garrera.horoscope.themes.DarkNightGradientBackground

class ChristmasLayeredBackground(
    private val activity: Activity,
    private val frost: Boolean
) {

    fun build(): Drawable {
        val nightSky = DarkNightGradientBackground(activity).render()
        val glowGradient = ChristmasGradientBackground(activity).render()
        if (frost) {
            val frostBG = ChristmasFrostBackground(activity)
            val frostDrawable = frostBG.drawable
            val insets = frostBG.insets
            val layers = LayerDrawable(arrayOf(nightSky, glowGradient, frostDrawable))
            // Only the frost layer uses an inset; it is assumed to be the last drawable.
            layers.setLayerInset(
                layers.numberOfLayers - 1,
                insets.left,
                insets.top,
                insets.right,
                insets.bottom
            )
            return layers
        } else {
            // Without frost there are two layers and no insets.
            return LayerDrawable(arrayOf(nightSky, glowGradient))
        }
    }
}
