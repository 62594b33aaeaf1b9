/*
 * Singleton object declared with no members or state of its own.
 */
package info.garrera.horoscope.achievements.model.requirements

object AchievementProgress
