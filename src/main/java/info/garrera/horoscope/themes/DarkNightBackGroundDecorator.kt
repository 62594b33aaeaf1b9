/*
 * Inflates the dark-night background layout once and exposes its fadeable image, so the theme can
 * fade it.
 */
package info.garrera.horoscope.themes

import android.app.Activity
import android.view.LayoutInflater
import com.beldadex.extensions.view.fadeToAlpha
import info.garrera.horoscope.databinding.DarkNightBgLayoutBinding
import info.garrera.horoscope.themes.decorators.base.BaseDecorator

class DarkNightBackGroundDecorator(parentActivity: Activity) : BaseDecorator(parentActivity) {

    private val binding = DarkNightBgLayoutBinding.inflate(LayoutInflater.from(parentActivity))

    override fun createBinding(): DarkNightBgLayoutBinding = binding

    /**
     * Fades fadeableImage to the given alpha over the given duration, acting on the single binding
     * that createBinding returns.
     */
    fun animateLeftTree(alpha: Float, duration: Long) {
        val leftTree = binding.fadeableImage
        leftTree.fadeToAlpha(alpha, duration)
    }
}
