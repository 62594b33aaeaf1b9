/*
 * Assembles the sunflowers theme from a background and shadow overlay as content layers and a
 * foreground as an overlay layer. The same three instances are registered as preview layers after
 * setUp().
 */
package info.garrera.horoscope.themes

import android.app.Activity
import androidx.annotation.StyleRes

class SunflowersTheme(parentActivity: Activity, @StyleRes themeRes: Int) : MultiLayeredTheme(parentActivity, themeRes) {
    private val background = SunflowersBackgroundDecorator(parentActivity)
    private val shadowOverlay = DefaultShadowOverlayDecorator(parentActivity)
    private val foreground = SunflowersForegroundDecorator(parentActivity)

    init {
        addContentDecorator(background)
        addContentDecorator(shadowOverlay)
        addOverlayDecorator(foreground)
        setUp()
        addPreviewDecorator(background)
        addPreviewDecorator(shadowOverlay)
        addPreviewDecorator(foreground)
    }

    /**
     * Each time the theme is applied, the shared shadow overlay instance is refreshed.
     */
    override fun onThemeApplied() {
        shadowOverlay.refreshShadow()
    }
}
