package info.garrera.horoscope.eventbus

/**
 * Posted when the reading text size is changed, with the new size's name.
 */
data class FontSizeUpdatedEventBusMessage(val name: String) : EventBusEvent()
