/*
 * Builds a starry-night theme by stacking five content decorators and then registering a preview
 * set after setUp(). The preview reuses four of the same decorator instances but omits the
 * blinking stars. Only the blinking stars are configured here: 32 stars, scale minimum 0.5, alpha
 * between 0.6 and 0.8, and height factor 0.8.
 */
package info.garrera.horoscope.themes

import android.app.Activity
import androidx.annotation.StyleRes
import info.garrera.horoscope.themes.decorators.common.BlinkingStarsDecorator
import info.garrera.horoscope.themes.decorators.common.ConfigurableDecorator
import info.garrera.horoscope.themes.decorators.common.TiledStarsDecorator

class StarryNightTheme(parentActivity: Activity, @StyleRes themeRes: Int) : MultiLayeredTheme(parentActivity, themeRes) {
    private val gradientBackground = StarryNightGradientBackgroundDecorator(parentActivity)
    private val blinkingStars: ConfigurableDecorator = BlinkingStarsDecorator(parentActivity)
        .withHeightFactor(0.8f)
        .withStarCount(32)
        .withScaleMin(0.5f)
        .withAlphaMin(0.6f)
        .withAlphaMax(0.8f)

    private val starryNightDecorator = StarryNightDecorator(parentActivity)
    private val accents = StarryNightAccentsDecorator(parentActivity)
    private val tiledStars = TiledStarsDecorator(parentActivity)

    init {
        addContentDecorator(gradientBackground)
        addContentDecorator(blinkingStars)
        addContentDecorator(starryNightDecorator)
        addContentDecorator(accents)
        addContentDecorator(tiledStars)
        // setUp() is called after all five content decorators are registered and before any
        // preview decorator is added.
        setUp()
        addPreviewDecorator(gradientBackground)
        addPreviewDecorator(starryNightDecorator)
        addPreviewDecorator(accents)
        addPreviewDecorator(tiledStars)
    }
}
