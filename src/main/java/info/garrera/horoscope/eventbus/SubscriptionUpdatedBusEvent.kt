package info.garrera.horoscope.eventbus

/**
 * Posted when the user's subscriptions have changed.
 */
class SubscriptionUpdatedBusEvent : EventBusEvent()
