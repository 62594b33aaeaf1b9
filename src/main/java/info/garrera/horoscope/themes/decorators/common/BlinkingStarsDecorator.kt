/*
 * Picks one of four star drawables for each star slot by cycling through them with the slot index,
 * and uses shorter fades than the green dots.
 */
package info.garrera.horoscope.themes.decorators.common

import android.app.Activity
import android.graphics.drawable.Drawable

import com.beldadex.util.Seconds

import info.garrera.horoscope.R

/**
 * A simple [BlinkingObjectsDecorator] that adds [R.drawable.blinking_star_1]..[R.drawable.blinking_star_4] drawables (index modulo 4)
 *
 * @param parentActivity
 */
class BlinkingStarsDecorator(parentActivity: Activity) : BlinkingObjectsDecorator(parentActivity) {
    /**
     * Each fade in or out lasts 0.9 to 1.3 seconds, a narrow range, so the stars blink at a quick
     * and fairly even pace.
     */
    override var minDuration: Long = Seconds(0.9f).millis
    override var maxDuration: Long = Seconds(1.3f).millis

    /**
     * The index comes from the slot loop in decorate, so with the default count of eight, slots 0
     * to 7 get stars 1, 2, 3, 4, 1, 2, 3, 4.
     */
    override fun createDrawable(index: Int): Drawable =
        when (index % 4) {
            1 -> parentActivity.resources.getDrawable(R.drawable.blinking_star_2)
            2 -> parentActivity.resources.getDrawable(R.drawable.blinking_star_3)
            3 -> parentActivity.resources.getDrawable(R.drawable.blinking_star_4)
            else -> parentActivity.resources.getDrawable(R.drawable.blinking_star_1)
        }
}
