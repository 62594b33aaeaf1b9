/*
 * Tunes the default shadow overlay with autumn-specific opacity and starting alpha values.
 */
package info.garrera.horoscope.themes

import android.app.Activity

class AutumnForestShadowDecorator(parentActivity: Activity) :
    DefaultShadowOverlayDecorator(parentActivity) {

    override fun getShadowOpacity(): Float = 0.95F

    override fun getInitialAlpha(): Float = 0.7F
}
