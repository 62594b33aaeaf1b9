/*
 * Spring clovers theme. The background and blinking green dots go in as content and the clover
 * foreground as overlay, then setUp runs. After that the same background and foreground instances
 * are added for the preview, which leaves the dots out.
 */
package info.garrera.horoscope.themes

import android.app.Activity
import androidx.annotation.StyleRes
import com.beldadex.util.Seconds
import info.garrera.horoscope.themes.decorators.common.BlinkingGreenDotsDecorator
import info.garrera.horoscope.themes.decorators.common.ConfigurableDecorator

class SpringCloversTheme(
    parentActivity: Activity, @StyleRes themeResID: Int
) : MultiLayeredTheme(parentActivity, themeResID) {

    private val springCloversBackground = SpringCloversBackgroundDecorator(parentActivity)
    private val springCloversForeground = SpringCloversForegroundDecorator(parentActivity)
    /**
     * The dots are tuned through chained calls: height factor 0.8, scale 0.4 to 0.7, alpha up to
     * 0.7, and durations from 1 to 3 seconds, converted by Seconds.toMillis.
     */
    private val blinkingGreenDots: ConfigurableDecorator = BlinkingGreenDotsDecorator(parentActivity)
        .withHeightFactor(0.8f).withScaleMin(0.4f).withScaleMax(0.7f).withAlphaMax(0.7f)
        .withMinDuration(Seconds(1f).toMillis()).withMaxDuration(Seconds(3f).toMillis())
    init {
        addContentDecorator(springCloversBackground)
        addContentDecorator(blinkingGreenDots)
        addOverlayDecorator(springCloversForeground)
        setUp()
        addPreviewDecorator(springCloversBackground)
        addPreviewDecorator(springCloversForeground)
    }
}
