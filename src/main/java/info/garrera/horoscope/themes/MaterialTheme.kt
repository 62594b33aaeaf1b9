/*
 * Single-layer theme: a plain BackgroundDecorator coloured with the theme's backgroundColor. It is
 * built once for content before setUp and again, as a separate instance, for the preview after it.
 */
package info.garrera.horoscope.themes

import android.app.Activity
import androidx.annotation.StyleRes
import info.garrera.horoscope.themes.base.BaseAppTheme
import info.garrera.horoscope.themes.decorators.base.BackgroundDecorator

class MaterialTheme(
    parentActivity: Activity, @StyleRes themeResID: Int
) : BaseAppTheme(parentActivity, themeResID) {

    init {
        addContentDecorator(BackgroundDecorator(parentActivity, getThemeColors().backgroundColor))

        setUp()
        addPreviewDecorator(BackgroundDecorator(parentActivity, getThemeColors().backgroundColor))
    }
}
