/*
 * Builds the winter-frost theme from four content layers and two overlay layers, then registers a
 * preview set after setUp(). The preview uses a separate frost-less background and a Christmas
 * frost preview layer instead of snowflakes and blinking stars. The accents, bottom frost and
 * micro frost instances are shared between the live layers and the preview. Each time the theme is
 * applied, the micro frost views are animated.
 */
package info.garrera.horoscope.themes

import android.app.Activity
import androidx.annotation.StyleRes
import info.garrera.horoscope.themes.decorators.ChristmasFrostPreviewDecorator
import info.garrera.horoscope.themes.decorators.WinterFrostAccentsDecorator
import info.garrera.horoscope.themes.decorators.WinterFrostBackgroundDecorator
import info.garrera.horoscope.themes.decorators.WinterFrostElegantFrostBottomDecorator
import info.garrera.horoscope.themes.decorators.WinterFrostMicroFrostDecorator
import info.garrera.horoscope.themes.decorators.common.BlinkingStarsDecorator
import info.garrera.horoscope.themes.decorators.common.ConfigurableDecorator
import info.garrera.horoscope.themes.decorators.common.SnowflakesDecorator
import timber.log.Timber

class WinterFrostTheme(parentActivity: Activity, @StyleRes themeRes: Int) : MultiLayeredTheme(parentActivity, themeRes) {
    private val microFrost = WinterFrostMicroFrostDecorator(parentActivity)
    private val accents = WinterFrostAccentsDecorator(parentActivity)
    private val elegantFrostBottom = WinterFrostElegantFrostBottomDecorator(parentActivity)
    /**
     * Sets 20 stars, alpha between 0.35 and 0.6, and a maximum scale of 0.6. Unlike the
     * starry-night setup, no height factor or minimum scale is set here.
     */
    private val blinkingStars: ConfigurableDecorator = BlinkingStarsDecorator(parentActivity)
        .withStarCount(20)
        .withAlphaMin(0.35f)
        .withAlphaMax(0.6f)
        .withScaleMax(0.6f)

    override fun onThemeApplied() {
        Timber.d("THEME --> adjusting the micro frost")
        // Passes fixed arguments 0.3f and 1000L to the shared micro frost instance, which is also
        // registered as a preview layer.
        microFrost.animateFrostViews(0.3f, 1000L)
    }

    init {
        addContentDecorator(WinterFrostBackgroundDecorator(parentActivity))
        addContentDecorator(SnowflakesDecorator(parentActivity))
        addContentDecorator(accents)
        addContentDecorator(blinkingStars)
        addOverlayDecorator(elegantFrostBottom)
        addOverlayDecorator(microFrost)
        setUp()
        // A new background instance built with frost = false, separate from the content background
        // created above.
        addPreviewDecorator(WinterFrostBackgroundDecorator(parentActivity, frost = false))
        addPreviewDecorator(ChristmasFrostPreviewDecorator(parentActivity))
        addPreviewDecorator(accents)
        addPreviewDecorator(elegantFrostBottom)
        addPreviewDecorator(microFrost)
    }
}
