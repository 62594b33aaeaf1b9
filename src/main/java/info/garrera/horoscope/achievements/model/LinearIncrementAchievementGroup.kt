/*
 * Keeps one integer counter per group, loaded from storage at construction and saved after each
 * change. Blank, "null" or non-numeric stored text resets it to 0, and tiers crossed along the way
 * are unlocked.
 */
package info.garrera.horoscope.achievements.model

import info.garrera.horoscope.achievements.AchievementStore
import timber.log.Timber

class LinearIncrementAchievementGroup(
    title: String,
    achievementGroupIdentifier: AchievementIdentifier,
    achievements: List<Achievement>,
    storage: AchievementStore
) : AchievementGroup(title, achievementGroupIdentifier, achievements, storage) {

    private var trackedValue = 0

    init {
        storage.load(code)?.let {
            trackedValue = if (it.isNullOrBlank() || it == "null") {
                Timber.w("Achievements -> tracking data for $code is empty or \"null\" (as a string), resetting to 0")
                0
            } else {
                try {
                    it.toInt()
                } catch (e: Exception) {
                    Timber.w("Achievements -> tracking data for $code is not an integer, resetting to 0")
                    0
                }
            }
        }

    }

    override val progress: Int
        get() = trackedValue

    override val progressText: String
        get() = "$trackedValue"

    fun increment() {
        // Unlocking runs before the increment and covers (old, old+1], so at 4 only tier 5
        // unlocks.
        unlockInRange(progress, progress + 1)
        trackedValue++ // increment

        save()
    }

    fun update(value: Int) {
            // Lower values unlock nothing and never lower the counter; going from 3 to 10 unlocks
            // tiers 4 through 10.
            unlockInRange(progress, value)
            if (value > trackedValue){
                trackedValue = value
            }

        save()
    }
}
