package info.garrera.horoscope.themes.decorators

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import info.garrera.horoscope.databinding.ChristmasFrostPreviewLayoutBinding
import info.garrera.horoscope.themes.decorators.base.BaseDecorator

class ChristmasFrostPreviewDecorator(
    parentActivity: Activity
) : BaseDecorator(parentActivity) {

    /**
     * This is a getter, so every read inflates a brand-new binding. No instance is kept between
     * accesses.
     */
    override val layoutBinding: ViewBinding
        get() {
            return ChristmasFrostPreviewLayoutBinding.inflate(
                LayoutInflater.from(
                    parentActivity
                )
            )
        }
}
