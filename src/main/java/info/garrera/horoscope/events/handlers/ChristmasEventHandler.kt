/*
 * Christmas handler: ties Event.CHRISTMAS to theme code "christmas", inheriting all start, stop
 * and cancel behaviour.
 */
package info.garrera.horoscope.events.handlers

import android.content.Context

import info.garrera.horoscope.events.Event

class ChristmasEventHandler(context: Context) : ThemeEventHandler(context) {

    override val event: Event
        get() = Event.CHRISTMAS

    override val themeCode: String
        get() = "christmas"
}
