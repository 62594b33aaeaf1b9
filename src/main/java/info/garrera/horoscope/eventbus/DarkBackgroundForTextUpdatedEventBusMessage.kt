package info.garrera.horoscope.eventbus

/**
 * Posted when the dark background under the text is changed, with the new setting's name.
 */
data class DarkBackgroundForTextUpdatedEventBusMessage(val name: String) : EventBusEvent()
