/*
 * Provides an open shadow decorator. One inflated layout serves as both its binding and its shadow
 * view, and subclasses tune it by overriding the target opacity and the alpha the shadow image
 * starts with.
 */
package info.garrera.horoscope.themes

import android.app.Activity
import android.view.LayoutInflater
import android.widget.ImageView
import info.garrera.horoscope.databinding.DefaultShadowLayoutBinding

open class DefaultShadowOverlayDecorator(parentActivity: Activity) : ShadowDecorator(parentActivity) {

    private val layoutBinding: DefaultShadowLayoutBinding =
        DefaultShadowLayoutBinding.inflate(LayoutInflater.from(parentActivity))

    /**
     * getInitialAlpha is open and is called from init, so an override runs before the subclass's
     * own fields are set and must not depend on them.
     */
    init {
        layoutBinding.shadow.alpha = getInitialAlpha()
    }

    override fun getShadowView(): ImageView = createBinding().shadow

    override fun getShadowOpacity(): Float = 0.9f

    open fun getInitialAlpha():Float = 0.4f

    override fun createBinding(): DefaultShadowLayoutBinding {
        return layoutBinding
    }

}
