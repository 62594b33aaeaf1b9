package info.garrera.horoscope.eventbus

/**
 * Posted with the number of days the user came back to a reading.
 */
data class ReturningUserEvent(val count: Int) : EventBusEvent()
