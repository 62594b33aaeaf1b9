package info.garrera.horoscope.achievements.model

import info.garrera.horoscope.achievements.AchievementStore
import info.garrera.horoscope.eventbus.AchievementUnlocked
import info.garrera.rx.KBus

abstract class AchievementGroup(
    var title: String,
    achievementGroupIdentifier: AchievementIdentifier,
    var achievements: List<Achievement>,
    private val storage: AchievementStore,
) {

    private var identifier = achievementGroupIdentifier
    val code = identifier.code
    private val storageKey = identifier.key
    /**
     * This is the number we'll compare our threshold values against in an attempt to unlock an achievement.
     */
    abstract val progress: Int

    /**
     * This is what we'll actually save to disk.
     */
    abstract val progressText: String

    /**
     * Unlocks an achievement if it's threshold has been passed in between the `from` and `to` values.
     */
    fun unlockInRange(from: Int, to: Int) {
        // from is exclusive and to is inclusive. (4, 5) posts only tier 5, and a to at or below
        // from posts nothing. Nothing here records what was already posted.
        achievements
            .filter { from + 1 <= it.tier && it.tier <= to }
            .forEach { KBus.post(AchievementUnlocked(it.title)) }
    }

    /**
     * Progress is stored under the short code, which LinearIncrementAchievementGroup also loads
     * by. Changing a code orphans its saved progress.
     */
    fun save() {
        storage.save(code, progressText)
    }

}
