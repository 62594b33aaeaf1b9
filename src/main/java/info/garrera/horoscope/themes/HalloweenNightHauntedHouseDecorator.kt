/*
 * Wraps an eagerly inflated haunted-house layout as a decorator: the binding is inflated with no
 * parent at construction, and createBinding returns that same binding on every call.
 */
package info.garrera.horoscope.themes

import android.app.Activity
import android.view.LayoutInflater
import info.garrera.horoscope.databinding.HalloweenNightHuntedHouseBinding
import info.garrera.horoscope.themes.decorators.base.BaseDecorator

class HalloweenNightHauntedHouseDecorator(parentActivity: Activity) :
    BaseDecorator(parentActivity) {
    private val binding =
        HalloweenNightHuntedHouseBinding.inflate(LayoutInflater.from(parentActivity))

    override fun createBinding(): HalloweenNightHuntedHouseBinding = binding

}
