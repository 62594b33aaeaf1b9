/*
 * Decorator holding one binding of the bottom elegant-frost layout, inflated with the activity's
 * inflater at construction. createBinding returns that same instance every time.
 */
package info.garrera.horoscope.themes.decorators

import android.app.Activity
import android.view.LayoutInflater
import info.garrera.horoscope.databinding.WinterFrostElegantFrostBottomLayoutBinding
import info.garrera.horoscope.themes.decorators.base.BaseDecorator

class WinterFrostElegantFrostBottomDecorator(parentActivity: Activity) :
    BaseDecorator(parentActivity) {

    private val layoutBinding =
        WinterFrostElegantFrostBottomLayoutBinding.inflate(LayoutInflater.from(parentActivity))

    override fun createBinding() = layoutBinding
}
