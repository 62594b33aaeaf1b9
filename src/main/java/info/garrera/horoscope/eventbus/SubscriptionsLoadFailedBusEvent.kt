package info.garrera.horoscope.eventbus

/**
 * Posted when the subscription products could not be loaded, with the error.
 */
data class SubscriptionsLoadFailedBusEvent(val error: String) : EventBusEvent()
