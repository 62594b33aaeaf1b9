/*
 * Operations a theme offers for decorating full screens and previews.
 */
package info.garrera.horoscope.themes.base

import android.view.ViewGroup

interface Themeable {

    fun clearPreview()

    fun decoratePreview(view: ViewGroup)

    fun decorate(target: DecorationTarget)

    fun clear()
}
