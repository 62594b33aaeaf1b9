/*
 * Gives the dark-night theme its foreground: the layout is inflated once, the same binding goes to
 * BaseDecorator through createBinding, and decorate can hide one image after the base decoration
 * has run.
 */
package info.garrera.horoscope.themes

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import info.garrera.horoscope.databinding.DarkNightForegroundLayoutBinding
import info.garrera.horoscope.themes.decorators.base.BaseDecorator

class DarkNightForegroundDecorator(
    parentActivity: Activity,
    private val showForeground: Boolean,
) :
    BaseDecorator(parentActivity) {

    private val layoutBinding: DarkNightForegroundLayoutBinding =
        DarkNightForegroundLayoutBinding.inflate(LayoutInflater.from(parentActivity))

    override suspend fun decorate(group: ViewGroup) {
        super.decorate(group)
        // When the flag is false the fadeable image is set to GONE after super.decorate; when it
        // is true, the image keeps whatever visibility the layout gives it.
        if (!showForeground) {
            layoutBinding.fadeableImage.visibility = View.GONE
        }
    }

    override fun createBinding(): DarkNightForegroundLayoutBinding {
        return layoutBinding
    }
}
