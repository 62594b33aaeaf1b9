/*
 * Wraps the July Fourth background layout. It is inflated without a parent as soon as the
 * decorator is built, and createBinding keeps returning that one binding.
 */
package info.garrera.horoscope.themes

import android.app.Activity
import android.view.LayoutInflater
import info.garrera.horoscope.databinding.JulyFourthBgLayoutBinding
import info.garrera.horoscope.themes.decorators.base.BaseDecorator

class JulyFourthBackGroundDecorator(parentActivity: Activity) :
    BaseDecorator(parentActivity) {
    private val binding = JulyFourthBgLayoutBinding.inflate(LayoutInflater.from(parentActivity))
    override fun createBinding(): JulyFourthBgLayoutBinding = binding
}
