package info.garrera.horoscope.eventbus

/**
 * Posted when a daily reading of a sign was read; the returning-reader group counts the reads of
 * each sign.
 */
data class ReturningUserEvent(val sign: String) : EventBusEvent()
