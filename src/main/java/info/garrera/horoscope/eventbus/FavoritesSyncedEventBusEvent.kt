package info.garrera.horoscope.eventbus

/**
 * Posted when the favorites have been synced with the server.
 */
class FavoritesSyncedEventBusEvent : EventBusEvent()

fun handleFavoritesSynced(event: FavoritesSyncedEventBusEvent) = logBusEvent(event)
