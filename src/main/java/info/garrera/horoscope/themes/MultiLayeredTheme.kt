/*
 * Base for layered themes that adds onThemeApplied, an overridable hook whose default does
 * nothing; MistyPlanetTheme overrides it.
 */
package info.garrera.horoscope.themes

import android.app.Activity
import androidx.annotation.StyleRes
import info.garrera.horoscope.themes.base.BaseAppTheme

abstract class MultiLayeredTheme(
    parentActivity: Activity, @StyleRes themeResID: Int
) : BaseAppTheme(parentActivity, themeResID) {

    open fun onThemeApplied() {

    }
}
