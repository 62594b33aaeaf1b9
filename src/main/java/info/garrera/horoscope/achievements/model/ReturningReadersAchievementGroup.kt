/*
 * Counts how many times each sign has been opened, with no daily reset, and reports the highest
 * per-sign count as progress. init restores the counters from the store's JSON and falls back to
 * zeros when parsing fails. Each markVisited call increments one counter, then calls unlockInRange
 * and save.
 */
package info.garrera.horoscope.achievements.model

import info.garrera.horoscope.Resources
import info.garrera.horoscope.achievements.AchievementStore
import kotlinx.serialization.json.Json
import timber.log.Timber

class ReturningReadersAchievementGroup(
    achievementTiers: List<AchievementTier>,
    storage: AchievementStore) :
    AchievementGroup(
        "Returning Reader",
        AchievementIdentifier.ReturningReaders,
        AchievementFactory().readYourDailyHoroscopeAchievements(achievementTiers),
        storage) {
    private var tracking = ReturningReadersTracking()

    init {
        val trackingJSON = storage[this.code]
        if (!trackingJSON.isNullOrBlank()) {
            try {
                tracking = Json.decodeFromString(ReturningReadersTracking.serializer(), trackingJSON)
            } catch (e: Exception) {
                Timber.e(e, "Achievements -> could not parse ${this.code} with value $trackingJSON")
            }
        }
    }

    override val progress: Int get() {
        // For example, counts of 3 and 5 give a progress of 5. maxOrNull returns null only for an
        // empty array.
        return tracking.visitedSignsArr.maxOrNull() ?: 0
    }

    override val progressText: String get() {
        return Json.encodeToString(ReturningReadersTracking.serializer(), tracking)
    }

    fun markVisited(sign: String) {
        val oldProgress = progress
        // The array reference is read-only, but its elements can change, so the counter is
        // incremented in place. An unknown sign throws.
        tracking.visitedSignsArr[Resources.signIndexes[sign]!!]++
        unlockInRange(oldProgress, progress)
        save()
    }
}
