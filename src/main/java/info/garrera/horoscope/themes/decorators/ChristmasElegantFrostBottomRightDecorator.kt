/*
 * Decorator whose layout binding is inflated once, from the activity's inflater, when the object
 * is built.
 */
package info.garrera.horoscope.themes.decorators

import android.app.Activity
import android.view.LayoutInflater
import info.garrera.horoscope.databinding.ChristmasElegantFrostLayoutBinding
import info.garrera.horoscope.themes.decorators.base.BaseDecorator

class ChristmasElegantFrostBottomRightDecorator(parentActivity: Activity) : BaseDecorator(parentActivity) {

    private val layoutBinding = ChristmasElegantFrostLayoutBinding.inflate(LayoutInflater.from(parentActivity))

    /**
     * Returns that same instance on every call.
     */
    override fun createBinding() = layoutBinding
}
