/*
 * Tunes the default shadow for the pumpkin scene: the target opacity becomes 1 and the starting
 * alpha 0.6, instead of 0.9 and 0.4.
 */
package info.garrera.horoscope.themes

import android.app.Activity

class HalloweenFunkyPumpkinShadowDecorator(parentActivity: Activity) : DefaultShadowOverlayDecorator(parentActivity) {

    override fun getShadowOpacity(): Float {
        return 1f
    }

    override fun getInitialAlpha(): Float {
        return 0.6f
    }
}
