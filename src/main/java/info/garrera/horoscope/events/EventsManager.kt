/*
 * Holds one theme handler per seasonal event and, on each checkEvents call, reads every event's
 * boolean flag from FirRC by its value key and passes it to that handler's setActive. The handlers
 * compare the flag with their stored status and act only on a change, so repeated checks with
 * unchanged flags do nothing.
 */
package info.garrera.horoscope.events

import android.content.Context

import com.beldadex.android.util.FirRC
import com.beldadex.util.SingletonHolder

import info.garrera.horoscope.events.handlers.ChristmasEventHandler
import info.garrera.horoscope.events.handlers.HalloweenEventHandler
import info.garrera.horoscope.events.handlers.JulyFourthEventHandler
import info.garrera.horoscope.events.handlers.StPatrickEventHandler
import info.garrera.horoscope.events.handlers.ThemeEventHandler
import info.garrera.horoscope.events.handlers.ValentineEventHandler

import timber.log.Timber

class EventsManager private constructor(private val context: Context) {

    /**
     * One handler for each of the five Event constants, visited in this order by checkEvents.
     */
    private val handlers: Array<ThemeEventHandler> = arrayOf(
        HalloweenEventHandler(context),
        ChristmasEventHandler(context),
        JulyFourthEventHandler(context),
        ValentineEventHandler(context),
        StPatrickEventHandler(context))

    fun checkEvents() {
        Timber.v("Events -> checking events")
        for (handler in handlers) {
            val isActive = isEventActive(handler.event)
            // A CANCELED handler is not restarted while its flag stays true, but it is stopped and
            // reset once the flag turns false.
            handler.setActive(isActive)
        }

    }

    /**
     * The constructor is private, so instances come only from this SingletonHolder companion,
     * given the Context-taking constructor.
     */
    companion object : SingletonHolder<EventsManager, Context>(::EventsManager)

    /**
     * Only reads and logs the flag; no handler or preference is touched.
     */
    fun isEventActive(event: Event): Boolean {
        val isEnabled = FirRC.getInstance(context).getBoolean(event.value)
        Timber.v("Events -> %s = %s", event, isEnabled)
        return isEnabled
    }
}
