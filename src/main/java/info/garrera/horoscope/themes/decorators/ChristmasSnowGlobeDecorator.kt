/*
 * Decorator that shows a snow-globe layout whose globe image is a frost segment picked at random
 * each time decorate runs. The binding is built once, so every decorate call changes the same
 * view.
 */
package info.garrera.horoscope.themes.decorators

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import info.garrera.horoscope.R
import info.garrera.horoscope.databinding.ChristmasSnowGlobeLayoutBinding
import info.garrera.horoscope.themes.decorators.base.BaseDecorator
import info.garrera.utils.DeviceInfo

class ChristmasSnowGlobeDecorator(parentActivity: Activity) : BaseDecorator(parentActivity) {

    private val layoutBinding = ChristmasSnowGlobeLayoutBinding.inflate(LayoutInflater.from(parentActivity))
    private val frostIdsDefault = arrayListOf(
        R.drawable.bg_globe_frost_seg0,
        R.drawable.bg_globe_frost_seg1,
        R.drawable.bg_globe_frost_seg2,
        R.drawable.bg_globe_frost_seg3
    )
    private val frostIdsAlt = arrayListOf(
        R.drawable.bg_globe_frost_seg0_alt,
        R.drawable.bg_globe_frost_seg1_alt,
        R.drawable.bg_globe_frost_seg2_alt,
        R.drawable.bg_globe_frost_seg3_alt
    )

    override suspend fun decorate(parent: ViewGroup) {
        // The base decoration runs first, and the image is set only after it returns.
        super.decorate(parent)
        val globe = layoutBinding.imageOne
        globe.setImageResource(pickFrostResource())
    }

    private fun pickFrostResource(): Int {
        // Large screens pick from the alt set of four ids, and other screens from the default
        // four.
        val frostIds = when {
            DeviceInfo.isLargeScreen(parentActivity) -> frostIdsAlt
            else -> frostIdsDefault
        }
        // random() cannot throw here because both lists hold four ids.
        return frostIds.random()
    }

    override fun createBinding() = layoutBinding
}
