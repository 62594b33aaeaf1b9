package info.garrera.horoscope.eventbus

/**
 * Posted when favorites have been deleted.
 */
class FavoritesDeletedEventBusEvent : EventBusEvent()
