/*
 * Assembles the funky-pumpkin Halloween theme. The pumpkin background and its shadow are added as
 * content, setUp runs, and the same two instances are then added for the preview.
 */
package info.garrera.horoscope.themes

import android.app.Activity
import androidx.annotation.StyleRes

class HalloweenFunkyPumpkinTheme(parentActivity: Activity, @StyleRes themeRes: Int) : HalloweenGeneralTheme(parentActivity, themeRes) {

    private val backgroundDecorator = HalloweenFunkyPumpkinBackgroundDecorator(parentActivity)

    /**
     * Fills the abstract shadowDecorator, so that HalloweenGeneralTheme refreshes this shadow when
     * the theme is applied.
     */
    override val shadowDecorator: ShadowDecorator = HalloweenFunkyPumpkinShadowDecorator(parentActivity)

    init {
        addContentDecorator(backgroundDecorator)
        addContentDecorator(shadowDecorator)
        setUp()
        addPreviewDecorator(backgroundDecorator)
        addPreviewDecorator(shadowDecorator)
    }
}
