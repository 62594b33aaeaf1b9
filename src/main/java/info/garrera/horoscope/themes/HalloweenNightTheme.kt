/*
 * Assembles the Halloween night scene from layers. The dark-night gradient, Halloween background
 * and haunted house go in as content, and the night front layer as overlay. Then setUp runs, and
 * the same three content instances are added again as preview.
 */
package info.garrera.horoscope.themes

import android.app.Activity
import androidx.annotation.StyleRes

class HalloweenNightTheme(
    parentActivity: Activity, @StyleRes themeResID: Int
) : MultiLayeredTheme(parentActivity, themeResID) {

    private val darkNightGradient = DarkNightGradientBackgroundDecorator(parentActivity)
    private val halloweenBackground = HalloweenBackGroundDecorator(parentActivity)
    private val hauntedHouse = HalloweenNightHauntedHouseDecorator(parentActivity)


    init {
        addContentDecorator(darkNightGradient)
        addContentDecorator(halloweenBackground)
        addContentDecorator(hauntedHouse)
        addOverlayDecorator(HalloweenNightFrontDecorator(parentActivity))
        setUp()
        addPreviewDecorator(darkNightGradient)
        addPreviewDecorator(halloweenBackground)
        addPreviewDecorator(hauntedHouse)
        // The preview gets its own front decorator, built with false, not the overlay instance
        // registered above.
        addPreviewDecorator(HalloweenNightFrontDecorator(parentActivity, false))
    }
}
