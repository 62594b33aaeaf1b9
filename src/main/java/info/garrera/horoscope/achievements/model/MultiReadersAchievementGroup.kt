/*
 * Counts how many distinct signs a reader opens on the same calendar day and reports that count as
 * progress to the tiers. The state lives in a MultiReaderTracking that init restores from the
 * store's JSON under this group's code, and progressText encodes it back. Each markVisited call
 * clears the flags when the day has changed, sets the flag for the sign, and passes the progress
 * before and after to unlockInRange before calling save.
 */
package info.garrera.horoscope.achievements.model

import info.garrera.horoscope.Resources
import info.garrera.horoscope.achievements.AchievementStore
import kotlinx.serialization.json.Json
import org.joda.time.LocalDate
import timber.log.Timber

class MultiReadersAchievementGroup(
    achievementTiers: List<AchievementTier>,
    storage: AchievementStore) :
    AchievementGroup(
        "Multi Reader",
        AchievementIdentifier.MultiReaders,
        AchievementFactory().readDailyHoroscopeAchievements(achievementTiers),
        storage) {

    private var tracking = MultiReaderTracking()


    init {
        val trackingJSON = storage[this.code]

        if (!trackingJSON.isNullOrBlank()) {
            try {
                // A parse failure is only logged, so tracking keeps its empty default and progress
                // starts again from zero.
                tracking = Json.decodeFromString(MultiReaderTracking.serializer(), trackingJSON)
            } catch (e: Exception) {
                Timber.e(
                    e,
                    "Achievements -> could not parse ${this.code} with value $trackingJSON"
                )
            }
        }
    }

    override val progress: Int get() {
        // markVisited only writes 1, so the sum is the number of distinct signs visited today,
        // from 0 to 12.
        return tracking.visitedSignsArr.sum()
    }

    override val progressText: String get() {
        return Json.encodeToString(MultiReaderTracking.serializer(), tracking)
    }

    fun markVisited(sign: String) {
            val oldProgress = progress
            // Visits are counted per day; a new day starts with no signs visited
            if (LocalDate(tracking.lastUpdate) != LocalDate.now()) {
                tracking.lastUpdate = System.currentTimeMillis()
                tracking.visitedSignsArr = arrayOf(0,0,0,0,0,0,0,0,0,0,0,0)
            }
            // This throws if the sign is not a key of Resources.signIndexes, and visiting the same
            // sign twice leaves progress unchanged.
            tracking.visitedSignsArr[Resources.signIndexes[sign]!!] = 1
            unlockInRange(oldProgress, progress)
            save()
    }
}
