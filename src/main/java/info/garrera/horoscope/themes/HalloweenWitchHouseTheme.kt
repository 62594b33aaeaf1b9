/*
 * Adds a witch-house background and shadow to the general Halloween theme. Each is registered as
 * content before setUp and, as the same instance, as preview afterwards.
 */
package info.garrera.horoscope.themes

import android.app.Activity
import androidx.annotation.StyleRes

class HalloweenWitchHouseTheme(
    parentActivity: Activity,
    @StyleRes themeResID: Int
) : HalloweenGeneralTheme(parentActivity, themeResID) {
    private var witchHouseBackground = HalloweenWitchHouseBackgroundDecorator(parentActivity)
    private var witchHouseShadow: ShadowDecorator = HalloweenWitchHouseShadowDecorator(parentActivity)

    /**
     * Reads witchHouseShadow, so every read of shadowDecorator, including those in init, yields
     * the witch-house shadow.
     */
    override val shadowDecorator: ShadowDecorator get() = witchHouseShadow

    init {
        addContentDecorator(witchHouseBackground)
        addContentDecorator(shadowDecorator)
        setUp()
        addPreviewDecorator(witchHouseBackground)
        addPreviewDecorator(shadowDecorator)
    }
}
