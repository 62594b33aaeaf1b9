/*
 * Decorator that gives the base class a new preview layout binding on each request instead of
 * keeping one.
 */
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
     * Every call inflates a brand-new binding. No instance is kept between calls.
     */
    override fun createBinding(): ViewBinding {
        // The binding is inflated without a parent view, so it is detached when returned.
        return ChristmasFrostPreviewLayoutBinding.inflate(
            LayoutInflater.from(
                parentActivity
            )
        )
    }
}
