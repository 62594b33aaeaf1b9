/*
 * St Patrick handler: ties Event.STPATRICK to theme code "spring_clovers", inheriting all start,
 * stop and cancel behaviour.
 */
package info.garrera.horoscope.events.handlers

import android.content.Context

import info.garrera.horoscope.events.Event

class StPatrickEventHandler(context: Context) : ThemeEventHandler(context) {

    override val event: Event
        get() = Event.STPATRICK

    override val themeCode: String
        get() = "spring_clovers"
}
