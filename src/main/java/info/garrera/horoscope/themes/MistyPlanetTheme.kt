/*
 * Builds the misty-planet scene from four content layers in order: gradient, planets, blinking
 * stars and tiled stars. After setUp the preview gets the same gradient, planets and tiled-star
 * instances, but not the blinking stars. onThemeApplied fades the planets layer to alpha 0.2.
 */
package info.garrera.horoscope.themes

import android.app.Activity
import androidx.annotation.StyleRes
import info.garrera.horoscope.themes.decorators.common.BlinkingObjectsDecorator
import info.garrera.horoscope.themes.decorators.common.BlinkingStarsDecorator
import info.garrera.horoscope.themes.decorators.common.TiledStarsDecorator

class MistyPlanetTheme(
    parentActivity: Activity,
    @StyleRes themeResID: Int
) : MultiLayeredTheme(parentActivity, themeResID) {

    private val mistyPlanetGradient = MistyPlanetGradientBackgroundDecorator(parentActivity)
    private val mistyPlanetDecorator = MistyPlanetDecorator(parentActivity)
    private val blinkingStars: BlinkingObjectsDecorator = BlinkingStarsDecorator(parentActivity).withHeightFactor(0.4f).withStarCount(20)
    private val tiledStars = TiledStarsDecorator(parentActivity)

    init {
        addContentDecorator(mistyPlanetGradient)
        addContentDecorator(mistyPlanetDecorator)
        addContentDecorator(blinkingStars)
        addContentDecorator(tiledStars)
        setUp()
        addPreviewDecorator(mistyPlanetGradient)
        addPreviewDecorator(mistyPlanetDecorator)
        addPreviewDecorator(tiledStars)
    }

    /**
     * Overrides the empty MultiLayeredTheme hook, passing 1500 as the fade duration.
     */
    override fun onThemeApplied() {
        mistyPlanetDecorator.animatePlanets(0.2f, 1500)
    }

}
