/*
 * Decorator for the micro-frost layout, with one binding built at construction and a method that
 * fades its two frost images together.
 */
package info.garrera.horoscope.themes.decorators

import android.app.Activity
import android.view.LayoutInflater
import com.beldadex.extensions.view.fadeToAlpha
import info.garrera.horoscope.databinding.ChristmasMicroFrostLayoutBinding
import info.garrera.horoscope.themes.decorators.base.BaseDecorator

class WinterFrostMicroFrostDecorator(parentActivity: Activity) : BaseDecorator(parentActivity) {

    private val layoutBinding = ChristmasMicroFrostLayoutBinding.inflate(LayoutInflater.from(parentActivity))

    fun animateFrostViews(alpha: Float, animDuration: Long) {
        // Both images get the same alpha and duration, so they fade in step.
        val microFrostLeft = layoutBinding.imageOne
        microFrostLeft.fadeToAlpha(alpha, animDuration)
        val microFrostRight = layoutBinding.imageTwo
        microFrostRight.fadeToAlpha(alpha, animDuration)
    }

    override fun createBinding() = layoutBinding
}
