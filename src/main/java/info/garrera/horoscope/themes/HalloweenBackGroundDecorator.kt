/*
 * Gives a Halloween background decorator that inflates its layout once at construction. It returns
 * that same binding from every createBinding call, so whatever BaseDecorator does with the binding
 * always acts on one set of views.
 */
package info.garrera.horoscope.themes

import android.app.Activity
import android.view.LayoutInflater
import info.garrera.horoscope.databinding.HalloweenBackgroundLayoutBinding
import info.garrera.horoscope.themes.decorators.base.BaseDecorator

class HalloweenBackGroundDecorator(parentActivity: Activity) : BaseDecorator(parentActivity) {

    private val layoutBinding: HalloweenBackgroundLayoutBinding =
        HalloweenBackgroundLayoutBinding.inflate(LayoutInflater.from(parentActivity))

    override fun createBinding(): HalloweenBackgroundLayoutBinding {
        return layoutBinding
    }
}
