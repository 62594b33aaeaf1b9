/*
 * Drops a click if another was accepted within the delay; the first click locks, and a posted
 * callback unlocks it afterwards.
 */
package info.garrera.horoscope.ui

import android.os.Handler

class RapidClickBlocker(private val delayMillis: Long = 1000) {

    private var locked = false

    @JvmOverloads
    fun isRapidClick(delay: Long = delayMillis): Boolean {
        if (!locked) {
            locked = true
            Handler().postDelayed({ locked = false }, delay)
            return false
        } else {
            return true
        }
    }
}
