/*
 * Halloween handler: ties Event.HALLOWEEN to theme code "halloween_night", inheriting all start,
 * stop and cancel behaviour.
 */
package info.garrera.horoscope.events.handlers

import android.content.Context

import info.garrera.horoscope.events.Event

class HalloweenEventHandler(context: Context) : ThemeEventHandler(context) {

    override val event: Event
        get() = Event.HALLOWEEN

    override val themeCode: String
        get() = "halloween_night"
}
