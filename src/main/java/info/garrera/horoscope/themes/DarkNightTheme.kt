/*
 * Builds the dark-night theme on MultiLayeredTheme. The gradient, the blinking stars and the
 * background are content layers, and the foreground is an overlay. The preview reuses the
 * gradient, background and foreground instances but not the stars. Applying the theme animates the
 * background's left tree.
 */
package info.garrera.horoscope.themes

import android.app.Activity
import androidx.annotation.StyleRes
import com.beldadex.util.Seconds
import info.garrera.horoscope.themes.decorators.common.BlinkingStarsDecorator
import info.garrera.horoscope.themes.decorators.common.ConfigurableDecorator

class DarkNightTheme(parentActivity: Activity, @StyleRes themeRes: Int) :
    MultiLayeredTheme(parentActivity, themeRes) {

    private val backgroundDecorator = DarkNightBackGroundDecorator(parentActivity)
    private val gradientDecorator = DarkNightGradientBackgroundDecorator(parentActivity)
    private val foregroundDecorator = DarkNightForegroundDecorator(parentActivity, true)

    private val starsDecorator: ConfigurableDecorator =
        BlinkingStarsDecorator(parentActivity)
            .withHeightFactor(0.6f)
            .withAlphaMin(0.35f)
            .withAlphaMax(0.6f)
            .withScaleMax(0.5f)

    /**
     * Content and overlay decorators are registered before setUp is called, and the preview
     * decorators only after it, so reordering these calls changes what is registered at setUp
     * time.
     */
    init {
        addContentDecorator(gradientDecorator)
        addContentDecorator(starsDecorator)
        addContentDecorator(backgroundDecorator)
        addOverlayDecorator(foregroundDecorator)
        setUp()
        addPreviewDecorator(gradientDecorator)
        addPreviewDecorator(backgroundDecorator)
        addPreviewDecorator(foregroundDecorator)
    }

    override fun onThemeApplied() {
        // The duration is Seconds(1.2f) converted to milliseconds; 0.6f is passed to
        // animateLeftTree unchanged.
        backgroundDecorator.animateLeftTree(0.6f, Seconds(1.2f).toMillis())
    }
}
