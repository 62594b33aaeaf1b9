package info.garrera.horoscope.eventbus

/**
 * Posted when an achievement tier is reached, with the tier's title.
 */
data class AchievementUnlocked(val title: String) : EventBusEvent()
