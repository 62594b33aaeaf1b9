/*
 * Base for shadow layers: refreshShadow fades the subclass's shadow view to getShadowOpacity with
 * a duration of 800. Subclasses supply the view and may override the opacity, which defaults to
 * 0.9.
 */
package info.garrera.horoscope.themes

import android.app.Activity
import android.widget.ImageView
import com.beldadex.extensions.view.fadeToAlpha
import info.garrera.horoscope.themes.decorators.base.BaseDecorator

abstract class ShadowDecorator(parentActivity: Activity) :
    BaseDecorator(parentActivity) {

    private val initialAlpha = 0.4f
    private val defaultAlpha = 0.9f

    private fun animateShadow(alpha: Float) {
        val shadowView = getShadowView()
        shadowView.fadeToAlpha(alpha, 800)

    }

    fun refreshShadow() {
        animateShadow(getShadowOpacity())
    }

    open fun getShadowOpacity(): Float = defaultAlpha

    abstract fun getShadowView(): ImageView
}
