/*
 * Spring-clovers foreground, inflated from the St Patrick foreground layout with no parent when
 * built. createBinding returns that binding, and StPatrickTheme uses this same class.
 */
package info.garrera.horoscope.themes

import android.app.Activity
import android.view.LayoutInflater
import info.garrera.horoscope.databinding.StPatrickFgDecorationLayoutBinding
import info.garrera.horoscope.themes.decorators.base.BaseDecorator

class SpringCloversForegroundDecorator(
    parentActivity: Activity
) : BaseDecorator(parentActivity) {


    private val binding = StPatrickFgDecorationLayoutBinding.inflate(LayoutInflater.from(parentActivity))
    override fun createBinding(): StPatrickFgDecorationLayoutBinding = binding
}
