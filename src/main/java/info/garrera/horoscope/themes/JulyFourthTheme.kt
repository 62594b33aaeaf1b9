/*
 * July Fourth theme with two layers. The background decorator goes in as content and the
 * foreground as overlay, setUp runs, and then the same two instances become the preview.
 */
package info.garrera.horoscope.themes

import android.app.Activity
import androidx.annotation.StyleRes

class JulyFourthTheme(
    parentActivity: Activity, @StyleRes themeResID: Int
) : MultiLayeredTheme(parentActivity, themeResID) {
    private val julyFourthBackground = JulyFourthBackGroundDecorator(parentActivity)
    private val julyFourthForeground = JulyFourthForegroundDecorator(parentActivity)
    init {
        addContentDecorator(julyFourthBackground)
        addOverlayDecorator(julyFourthForeground)
        setUp()
        addPreviewDecorator(julyFourthBackground)
        addPreviewDecorator(julyFourthForeground)
    }
}
