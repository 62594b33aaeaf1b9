/*
 * Valentine handler: ties Event.VALENTINE to theme code "valentine_chocolate_hearts", inheriting
 * all start, stop and cancel behaviour.
 */
package info.garrera.horoscope.events.handlers

import android.content.Context

import info.garrera.horoscope.events.Event

class ValentineEventHandler(context: Context) : ThemeEventHandler(context) {

    override val event: Event
        get() = Event.VALENTINE

    override val themeCode: String
        get() = "valentine_chocolate_hearts"
}
