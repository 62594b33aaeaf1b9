package info.garrera.horoscope.eventbus

/**
 * A reminder was added; `count` is the reminders count.
 */
typealias ReminderAddedEvent = ReminderEventBusMessage.Added
