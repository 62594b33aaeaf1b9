package info.garrera.horoscope.eventbus

/**
 * Posted when the subscriptions sheet is closed.
 */
class SubscriptionsSheetClosedBusEvent : EventBusEvent()
