/*
 * Tunes the default shadow for the castle scene: the target opacity becomes 0.8 and the starting
 * alpha a fainter 0.2, against the defaults of 0.9 and 0.4.
 */
package info.garrera.horoscope.themes

import android.app.Activity

class HalloweenHauntedHouseShadowDecorator(parentActivity: Activity) : DefaultShadowOverlayDecorator(parentActivity) {

    override fun getShadowOpacity(): Float {
        return 0.8f
    }

    override fun getInitialAlpha(): Float {
        return 0.2f
    }
}
