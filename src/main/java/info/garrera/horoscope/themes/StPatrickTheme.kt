/*
 * St Patrick theme: the spring-clovers background as content and foreground as overlay, with the
 * same instances added to the preview after setUp. Unlike SpringCloversTheme, it has no blinking
 * dots.
 */
package info.garrera.horoscope.themes

import android.app.Activity
import androidx.annotation.StyleRes

class StPatrickTheme(
    parentActivity: Activity, @StyleRes themeResID: Int
) : MultiLayeredTheme(parentActivity, themeResID) {

    private val springCloversBackground = SpringCloversBackgroundDecorator(parentActivity)
    private val springCloversForeground = SpringCloversForegroundDecorator(parentActivity)

    init {
        addContentDecorator(springCloversBackground)
        addOverlayDecorator(springCloversForeground)
        setUp()
        addPreviewDecorator(springCloversBackground)
        addPreviewDecorator(springCloversForeground)
    }
}
