/*
 * Supplies the tiled-stars theme layout to the base decorator. The binding is inflated once when
 * the object is built, and createBinding returns that same instance on every call.
 */
package info.garrera.horoscope.themes.decorators.common

import android.app.Activity
import android.view.LayoutInflater
import info.garrera.horoscope.databinding.ThemeTiledStarsLayoutBinding
import info.garrera.horoscope.themes.decorators.base.BaseDecorator

class TiledStarsDecorator(parentActivity: Activity) : BaseDecorator(parentActivity) {

    private val binding = ThemeTiledStarsLayoutBinding
        .inflate(LayoutInflater.from(parentActivity))

    override fun createBinding() = binding
}
