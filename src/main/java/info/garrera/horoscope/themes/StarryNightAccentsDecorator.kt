package info.garrera.horoscope.themes

import android.app.Activity
import android.view.LayoutInflater
import info.garrera.horoscope.databinding.StarryNightDarkHoloAccentsBinding
import info.garrera.horoscope.themes.decorators.base.BaseDecorator

class StarryNightAccentsDecorator(
    parentActivity: Activity
) : BaseDecorator(parentActivity) {


    /**
     * Inflated with no parent when constructed. The view is reachable only through createBinding.
     */
    private val binding = StarryNightDarkHoloAccentsBinding.inflate(LayoutInflater.from(parentActivity))
    override fun createBinding(): StarryNightDarkHoloAccentsBinding = binding
}
