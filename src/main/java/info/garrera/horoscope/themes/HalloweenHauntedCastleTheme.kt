/*
 * Assembles the haunted-castle Halloween theme in the same order as the pumpkin theme, but with
 * the castle-scene background and the haunted-house shadow.
 */
package info.garrera.horoscope.themes

import android.app.Activity
import androidx.annotation.StyleRes

class HalloweenHauntedCastleTheme(parentActivity: Activity, @StyleRes themeRes: Int) : HalloweenGeneralTheme(parentActivity, themeRes) {

    private val backgroundDecorator = HalloweenHauntedHouseBackgroundDecorator(parentActivity)

    override val shadowDecorator: ShadowDecorator = HalloweenHauntedHouseShadowDecorator(parentActivity)

    /**
     * setUp is called between the content registrations and the preview registrations, so the same
     * two instances appear in both groups.
     */
    init {
        addContentDecorator(backgroundDecorator)
        addContentDecorator(shadowDecorator)
        setUp()
        addPreviewDecorator(backgroundDecorator)
        addPreviewDecorator(shadowDecorator)
    }
}
