package info.garrera.horoscope.themes

import android.app.Activity
import android.view.LayoutInflater
import info.garrera.horoscope.databinding.StarryNightCloudsLayoutBinding
import info.garrera.horoscope.themes.decorators.base.BaseDecorator

class StarryNightDecorator(parentActivity: Activity) :
    BaseDecorator(parentActivity) {


    /**
     * Inflated eagerly with no parent. The view is reachable only through createBinding.
     */
    private val binding = StarryNightCloudsLayoutBinding.inflate(LayoutInflater.from(parentActivity))

    override fun createBinding(): StarryNightCloudsLayoutBinding = binding
}
