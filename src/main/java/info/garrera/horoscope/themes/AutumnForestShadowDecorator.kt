package info.garrera.horoscope.themes

import android.app.Activity

class AutumnForestShadowDecorator(parentActivity: Activity) :
    DefaultShadowOverlayDecorator(parentActivity) {

    /**
     * Replaces the default overlay's opacity and starting alpha for this theme.
     */
    override val shadowOpacity: Float
        get() = 0.95F

    override val initialAlpha: Float
        get() = 0.7F
}
