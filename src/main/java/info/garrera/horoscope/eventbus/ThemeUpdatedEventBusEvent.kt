/*
 * Event-bus message carrying a newly applied theme's id and display name.
 */
package info.garrera.horoscope.eventbus

data class ThemeUpdatedEventBusEvent(
    val newThemeID: String,
    val newThemeName: String
) : EventBusEvent()
