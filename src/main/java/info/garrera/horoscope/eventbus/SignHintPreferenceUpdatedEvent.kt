package info.garrera.horoscope.eventbus

/**
 * Posted when the sign hints setting is changed.
 */
class SignHintPreferenceUpdatedEvent(private val hintVisible: Boolean) : EventBusEvent() {
    fun isHintVisible(): Boolean = hintVisible
}
