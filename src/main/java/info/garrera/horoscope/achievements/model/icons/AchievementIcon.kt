/*
 * Marker type shared by every kind of achievement icon.
 */
package info.garrera.horoscope.achievements.model.icons

interface AchievementIcon
