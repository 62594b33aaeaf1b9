/*
 * July Fourth handler: ties Event.JULY_FOURTH to theme code "july_fourth" and starts only under a
 * US locale.
 */
package info.garrera.horoscope.events.handlers

import android.content.Context

import com.beldadex.android.util.isUSLocale

import info.garrera.horoscope.events.Event

class JulyFourthEventHandler(context: Context) : ThemeEventHandler(context) {

    override val event: Event
        get() = Event.JULY_FOURTH

    override val themeCode: String
        get() = "july_fourth"

    /**
     * Elsewhere nothing runs and status stays UNDEFINED, so every later check with the flag on
     * tries again.
     */
    override fun start() {
        if (isUSLocale()) {
            super.start()
        }
    }
}
