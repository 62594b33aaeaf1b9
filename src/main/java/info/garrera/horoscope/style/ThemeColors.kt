/*
 * Resolves a theme's colour attributes into colour ints once, when the object is built. The fields
 * then hold fixed values, and mainColor exposes the dark primary colour.
 */
package info.garrera.horoscope.style

import android.content.res.Resources
import android.graphics.Color
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt

/**
 * The colours of a theme, read from its attributes.
 */
class ThemeColors(theme: Resources.Theme) {
    @ColorInt val primaryColor: Int = theme.color(androidx.appcompat.R.attr.colorPrimary)
    @ColorInt val accentColor: Int = theme.color(androidx.appcompat.R.attr.colorAccent)
    @ColorInt val textColor: Int = theme.color(android.R.attr.textColorPrimary)
    @ColorInt val highlightedTextColor: Int = theme.color(android.R.attr.textColorHighlight)
    @ColorInt val backgroundColor: Int = theme.color(android.R.attr.colorBackground)
    @ColorInt private val darkColor: Int = theme.color(androidx.appcompat.R.attr.colorPrimaryDark)

    /**
     * The theme's dark primary colour, for borders and accents on the theme background.
     */
    @ColorInt
    fun mainColor(): Int = darkColor

    @ColorInt
    private fun Resources.Theme.color(@AttrRes attr: Int): Int {
        val value = TypedValue()
        // An attribute the theme doesn't define yields gray instead of failing.
        if (!resolveAttribute(attr, value, true)) return Color.GRAY
        // A resolved resource reference is looked up against this theme, so theme-dependent
        // colours resolve too. A literal colour is already held in data.
        return if (value.resourceId != 0) resources.getColor(value.resourceId, this) else value.data
    }
}
