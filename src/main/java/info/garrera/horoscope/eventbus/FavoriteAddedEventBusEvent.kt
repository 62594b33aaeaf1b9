package info.garrera.horoscope.eventbus

/**
 * Posted when a reading is added to the favorites, with the favorites count.
 */
data class FavoriteAddedEventBusEvent(val count: Int) : EventBusEvent()
