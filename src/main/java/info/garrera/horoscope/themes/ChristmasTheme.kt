/*
 * Assembles the Christmas theme from winter-frost and Christmas decorators. The background,
 * snowflakes and accents go into the content layer, and the bottom-right frost, snow globe and
 * micro-frost into the overlay layer, all before setUp(). After setUp() the preview list is
 * filled. It shares the accents, bottom-right and snow-globe instances, but uses fresh background
 * and micro-frost instances. Only the micro-frost instance in the overlay layer is animated when
 * the theme is applied.
 */
package info.garrera.horoscope.themes

import android.app.Activity
import androidx.annotation.StyleRes
import info.garrera.horoscope.themes.decorators.ChristmasElegantFrostBottomRightDecorator
import info.garrera.horoscope.themes.decorators.ChristmasFrostPreviewDecorator
import info.garrera.horoscope.themes.decorators.ChristmasSnowGlobeDecorator
import info.garrera.horoscope.themes.decorators.WinterFrostAccentsDecorator
import info.garrera.horoscope.themes.decorators.WinterFrostBackgroundDecorator
import info.garrera.horoscope.themes.decorators.WinterFrostMicroFrostDecorator
import info.garrera.horoscope.themes.decorators.common.SnowflakesDecorator

class ChristmasTheme(parentActivity: Activity, @StyleRes styleRes: Int) : MultiLayeredTheme(parentActivity, styleRes) {

    private val microFrostDecorator = WinterFrostMicroFrostDecorator(parentActivity)
    private val accentsDecorator = WinterFrostAccentsDecorator(parentActivity)
    private val snowGlobeDecorator = ChristmasSnowGlobeDecorator(parentActivity)
    private val bottomRightDecorator = ChristmasElegantFrostBottomRightDecorator(parentActivity)

    init {
        // The layered background is built with true; a separate instance built with false is
        // the preview's below.
        addContentDecorator(WinterFrostBackgroundDecorator(parentActivity, true))

        // other decorators
        addContentDecorator(SnowflakesDecorator(parentActivity))

        addContentDecorator(accentsDecorator)
        addOverlayDecorator(bottomRightDecorator)

        addOverlayDecorator(snowGlobeDecorator)
        // This is the field instance that onThemeApplied animates.
        addOverlayDecorator(microFrostDecorator)

        setUp()

        // Preview decorators
        addPreviewDecorator(WinterFrostBackgroundDecorator(parentActivity, false))
        // Preview only, never added to a layer.
        addPreviewDecorator(ChristmasFrostPreviewDecorator(parentActivity))

        addPreviewDecorator(accentsDecorator)

        addPreviewDecorator(bottomRightDecorator)

        addPreviewDecorator(snowGlobeDecorator)

        // A separate instance, so the preview's micro-frost is not the one animated in
        // onThemeApplied.
        addPreviewDecorator(WinterFrostMicroFrostDecorator(parentActivity))
    }

    override fun onThemeApplied() {
        // Targets an alpha of 0.5 with a duration of 2000, acting only on the overlay-layer
        // instance.
        microFrostDecorator.animateFrostViews(0.5F, 2000) // Trigger initial animation
    }
}
