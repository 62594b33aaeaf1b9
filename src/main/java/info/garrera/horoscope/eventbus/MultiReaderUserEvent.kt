package info.garrera.horoscope.eventbus

/**
 * Posted when a daily reading of a sign was read; the multi-reader group counts the different
 * signs read on one day.
 */
data class MultiReaderUserEvent(val sign: String) : EventBusEvent()
