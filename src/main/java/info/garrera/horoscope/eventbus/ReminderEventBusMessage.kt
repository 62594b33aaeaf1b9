package info.garrera.horoscope.eventbus

import info.garrera.horoscope.reminders.HoroscopeReminder

/**
 * Reminder messages: one was added, the count changed, a reminder's notification was opened.
 */
sealed class ReminderEventBusMessage : EventBusEvent() {
    class Added(val reminder: HoroscopeReminder) : ReminderEventBusMessage() {
        /**
         * The reminders count with this one added.
         */
        val count = reminder.remindersManager?.size() ?: 0
    }

    class CountChanged : ReminderEventBusMessage()

    object Opened : ReminderEventBusMessage()
}
