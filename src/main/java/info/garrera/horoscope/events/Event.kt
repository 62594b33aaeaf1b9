/*
 * Seasonal events, each value serving as both its flag key and its status preference key.
 */
package info.garrera.horoscope.events

enum class Event(val value: String) {
    HALLOWEEN("halloween"),
    CHRISTMAS("christmas"),
    JULY_FOURTH("july_fourth"),
    VALENTINE("valentine"),
    STPATRICK("stpatrick")
}
