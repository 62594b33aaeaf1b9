package info.garrera.horoscope.eventbus

/**
 * Posted with the number of different signs read on one day.
 */
data class MultiReaderUserEvent(val count: Int) : EventBusEvent()
