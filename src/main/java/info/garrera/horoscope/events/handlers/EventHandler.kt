/*
 * Base for event handlers, persisting each event's status as a string preference keyed by the
 * event's value, so events never share status.
 */
package info.garrera.horoscope.events.handlers

import info.garrera.horoscope.appsettings.PrefHandler
import info.garrera.horoscope.events.Event
import info.garrera.horoscope.events.EventStatus

abstract class EventHandler {

    abstract val event: Event
    abstract val prefs: PrefHandler

    /**
     * With the key gone, the next status read yields UNDEFINED.
     */
    protected fun clearStatus() {
        prefs.remove(event.value)
    }

    /**
     * Every read and write goes straight to prefs, with no cached copy.
     */
    var status: EventStatus
        get() {
            return EventStatus.fromValue(prefs.getString(event.value, ""))
        }
        set(newStatus) {
            prefs.putString(event.value, newStatus.value)
        }

}
