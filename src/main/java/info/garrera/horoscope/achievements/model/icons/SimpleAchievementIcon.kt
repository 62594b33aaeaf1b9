/*
 * Icon variant that carries no data beyond the marker type.
 */
package info.garrera.horoscope.achievements.model.icons

class SimpleAchievementIcon : AchievementIcon
