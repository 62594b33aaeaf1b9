/*
 * Witch-house shadow layer whose refreshShadow target opacity is 0.9 and whose getInitialAlpha is
 * 0.2.
 */
package info.garrera.horoscope.themes

import android.app.Activity

class HalloweenWitchHouseShadowDecorator(
    parentActivity: Activity
) : DefaultShadowOverlayDecorator(parentActivity) {
    override fun getShadowOpacity() = 0.9f
    override fun getInitialAlpha() = 0.2f
}
