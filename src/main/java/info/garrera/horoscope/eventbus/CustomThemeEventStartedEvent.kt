package info.garrera.horoscope.eventbus

import info.garrera.horoscope.events.handlers.ThemeEventHandler

/**
 * Posted when a seasonal theme event switches the theme.
 */
class CustomThemeEventStartedEvent(val handler: ThemeEventHandler) : EventBusEvent()
