package info.garrera.horoscope.themes

import android.app.Activity
import android.view.LayoutInflater
import info.garrera.horoscope.databinding.ValentineChocolateHeartsFgDecoratinLayoutBinding
import info.garrera.horoscope.themes.decorators.base.BaseDecorator

class ChocolateHeartsForegroundDecorator(
    parentActivity: Activity
) : BaseDecorator(parentActivity) {
    /**
     * Inflated once when the decorator is built; createBinding always returns this same binding.
     */
    private val binding = ValentineChocolateHeartsFgDecoratinLayoutBinding.inflate(LayoutInflater.from(parentActivity))

    override fun createBinding(): ValentineChocolateHeartsFgDecoratinLayoutBinding = binding


}
