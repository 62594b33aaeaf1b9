/*
 * Supplies the same green dot drawable for every star slot of the blinking objects base, so all
 * stars look alike and only their position, scale, alpha and timing vary.
 */
package info.garrera.horoscope.themes.decorators.common

import android.app.Activity
import android.graphics.drawable.Drawable

import com.beldadex.util.Seconds

import info.garrera.horoscope.R

/**
 * A simple [BlinkingObjectsDecorator] that adds [R.drawable.green_dot] drawables
 *
 * @param parentActivity
 */
class BlinkingGreenDotsDecorator(parentActivity: Activity) : BlinkingObjectsDecorator(parentActivity) {
    /**
     * Each fade in or out lasts one to three seconds, the same range as the ConfigurableDecorator
     * defaults.
     */
    override var minDuration: Long = Seconds(1f).millis
    override var maxDuration: Long = Seconds(3f).millis

    override fun createDrawable(index: Int): Drawable = parentActivity.resources.getDrawable(R.drawable.green_dot, null)
}
