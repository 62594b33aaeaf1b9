package info.garrera.horoscope.themes

import android.app.Activity
import androidx.annotation.StyleRes

class AutumnForestTheme(parentActivity: Activity, @StyleRes styleRes: Int) :
    MultiLayeredTheme(parentActivity, styleRes) {

    private var backgroundDecorator = AutumnForestBackgroundDecorator(parentActivity)
    private var shadowDecorator = AutumnForestShadowDecorator(parentActivity)

    /**
     * Layers are added before the theme fragment is attached, then registered in the same order.
     */
    init {
        leftLayer(backgroundDecorator)
        leftLayer(shadowDecorator)
        attachThemeFragment()
        registerDecorator(backgroundDecorator)
        registerDecorator(shadowDecorator)
    }

    /**
     * Only the shadow reacts here; the background stays static.
     */
    override fun onThemeApplied() {
        shadowDecorator.also {
            it.onThemeAppliedIfNew()
        }
    }
}
