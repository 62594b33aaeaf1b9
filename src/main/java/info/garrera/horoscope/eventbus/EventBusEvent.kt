package info.garrera.horoscope.eventbus

import timber.log.Timber

/**
 * Base of the messages posted on KBus.
 */
open class EventBusEvent

/**
 * Logs a message as its subscriber receives it.
 */
fun logBusEvent(event: Any) {
    Timber.v("Bus -> received %s", event)
}
