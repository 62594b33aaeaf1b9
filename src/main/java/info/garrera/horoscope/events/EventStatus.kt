/*
 * Per-event lifecycle state as stored in prefs, with a lookup from the stored string.
 */
package info.garrera.horoscope.events

enum class EventStatus(val value: String) {
    UNDEFINED(""),
    STARTED("started"),
    CANCELED("canceled");

    companion object {
        /**
         * Null, or any string other than "started" or "canceled", yields UNDEFINED, so a missing
         * preference reads as a never-started event.
         */
        infix fun fromValue(value: String?): EventStatus = when(value) {
            STARTED.value -> STARTED
            CANCELED.value -> CANCELED
            else -> UNDEFINED
        }
    }
}
