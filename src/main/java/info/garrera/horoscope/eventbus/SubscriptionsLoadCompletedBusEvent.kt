package info.garrera.horoscope.eventbus

/**
 * Posted when the subscription products have been loaded.
 */
class SubscriptionsLoadCompletedBusEvent : EventBusEvent()
