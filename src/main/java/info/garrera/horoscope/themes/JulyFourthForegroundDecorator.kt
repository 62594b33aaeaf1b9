package info.garrera.horoscope.themes

import android.app.Activity
import android.view.LayoutInflater
import info.garrera.horoscope.databinding.JulyFourthForegroundLayoutBinding
import info.garrera.horoscope.themes.decorators.base.BaseDecorator

class JulyFourthForegroundDecorator(parentActivity: Activity) :
    BaseDecorator(parentActivity) {
    /**
     * Inflated with no parent at construction time. The view is reachable only through
     * createBinding.
     */
    private val binding =
        JulyFourthForegroundLayoutBinding.inflate(LayoutInflater.from(parentActivity))

    override fun createBinding(): JulyFourthForegroundLayoutBinding = binding
}
