/*
 * Valentine foliage theme. The foliage background is registered as content and the foliage
 * foreground as overlay before setUp, and both same instances are added as preview layers after
 * it.
 */
package info.garrera.horoscope.themes

import android.app.Activity
import androidx.annotation.StyleRes

class HeartsFoliage(
    parentActivity: Activity, @StyleRes themeResID: Int
) : MultiLayeredTheme(parentActivity, themeResID) {

    private val foliageBackground = ValentineFoliageBackgroundDecorator(parentActivity)
    private val foliageForeground = ValentineFoliageForegroundDecorator(parentActivity)

    init {
        addContentDecorator(foliageBackground)
        addOverlayDecorator(foliageForeground)
        setUp()
        addPreviewDecorator(foliageBackground)
        addPreviewDecorator(foliageForeground)
    }
}
