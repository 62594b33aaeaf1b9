/*
 * Holds reader and compatibility durations, each defaulting to 0.0.
 */
package info.garrera.horoscope.achievements.logic.usage

private data class MinimumUsageDuration(
        val reader: Double = 0.0,
        val compatibility: Double = 0.0
)
