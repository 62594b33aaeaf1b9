/*
 * Gives Halloween themes one shared behaviour: when the theme is applied, the shadow decorator
 * that each subclass supplies is refreshed.
 */
package info.garrera.horoscope.themes

import android.app.Activity
import androidx.annotation.StyleRes

abstract class HalloweenGeneralTheme(parentActivity: Activity, @StyleRes themeRes: Int) : MultiLayeredTheme(parentActivity, themeRes) {

    abstract val shadowDecorator: ShadowDecorator

    override fun onThemeApplied() {
        shadowDecorator.refreshShadow()
    }
}
