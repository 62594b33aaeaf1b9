/*
 * Wraps one threshold value that an achievement unlocks at.
 */
package info.garrera.horoscope.achievements.model

data class AchievementTier(val value: Int)
