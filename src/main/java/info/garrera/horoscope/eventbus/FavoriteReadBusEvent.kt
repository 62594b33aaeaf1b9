package info.garrera.horoscope.eventbus

/**
 * Posted when a saved favorite has been read.
 */
class FavoriteReadBusEvent : EventBusEvent()
