/*
 * Sets one randomly chosen snow-globe drawable on the christmas_snow_globe image view each time
 * decorate runs, after the base decoration has finished. Tablets draw from the alternate list and
 * other devices from the regular one.
 */
package info.garrera.horoscope.themes.decorators.christmas

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import info.garrera.horoscope.R
import info.garrera.horoscope.databinding.ChristmasSnowGlobeLayoutBinding
import info.garrera.horoscope.themes.decorators.base.BaseDecorator
import info.garrera.utils.DeviceInfo

class ChristmasSnowGlobeDecorator(parentActivity: Activity
) : BaseDecorator(parentActivity) {

    private val snowGlobeImages = arrayListOf(
        R.drawable.snow_globe_santa_hat_small,
        R.drawable.snow_globe_snowman_small,
        R.drawable.snow_globe_tree_small,
        R.drawable.snow_globe_trump_small
    )

    /**
     * Used instead of snowGlobeImages when DeviceInfo.isTablet reports a tablet.
     */
    private val alternateSnowGlobeImages = arrayListOf(
        R.drawable.snow_globe_santa_hat_small_alt,
        R.drawable.snow_globe_snowman_small_alt,
        R.drawable.snow_globe_tree_small_alt,
        R.drawable.snow_globe_trump_small_alt
    )

    private fun pickRandomImage(): Int{
        val randomImageList = if(DeviceInfo.isTablet(parentActivity)) alternateSnowGlobeImages else  snowGlobeImages
        // random() throws on an empty list, so both lists must stay non-empty. With four entries,
        // each image has a one-in-four chance per call.
        return randomImageList.random()
    }

    override suspend fun decorate(group: ViewGroup) {
        super.decorate(group)
        (group.findViewById(R.id.christmas_snow_globe) as ImageView).setImageResource(pickRandomImage())
    }

    override fun createBinding(): ViewBinding {
        // Inflates a fresh binding on every call rather than caching one.
        return ChristmasSnowGlobeLayoutBinding
            .inflate(LayoutInflater.from(parentActivity))
    }
}
