/*
 * Builds the app's achievement groups by pairing a fixed, ascending list of tier thresholds with
 * the shared AchievementStore, and exposes each group as a typed property and through a map keyed
 * by identifier code. Each group comes from a private factory method behind a lazy delegate.
 * Because groupsById reads every delegate while the provider is being constructed, all ten groups
 * are built during construction rather than on first use. Linear groups get a display name, an
 * identifier and the achievement list an AchievementFactory method builds from the tiers. The
 * returning-readers and multi-readers groups take the raw tiers directly.
 */
package info.garrera.horoscope.achievements.logic.providers

import info.garrera.horoscope.achievements.AchievementStore
import info.garrera.horoscope.achievements.model.AchievementFactory
import info.garrera.horoscope.achievements.model.AchievementGroup
import info.garrera.horoscope.achievements.model.AchievementIdentifier
import info.garrera.horoscope.achievements.model.AchievementTier
import info.garrera.horoscope.achievements.model.LinearIncrementAchievementGroup
import info.garrera.horoscope.achievements.model.MultiReadersAchievementGroup
import info.garrera.horoscope.achievements.model.ReturningReadersAchievementGroup
import info.garrera.utils.minutesToSeconds
import info.garrera.utils.secondsToSeconds

/**
 * Keeps one storage reference and hands it to every group it creates, so all groups read and write
 * through the same store.
 */
class AchievementGroupsProvider(private val storage: AchievementStore) {

    /**
     * These lazy delegates must stay declared above groupsById. Property initializers run in
     * declaration order, so moving the map higher would read delegates that are not yet created.
     */
    val totalUsesGroup: LinearIncrementAchievementGroup by lazy { createTotalUsesGroup() }
    val dailyUsesGroup: LinearIncrementAchievementGroup by lazy { createMaxUsesDailyGroup() }
    val consecutiveDaysGroup: LinearIncrementAchievementGroup by lazy { createConsecutiveDaysGroup() }
    val longReadGroup: LinearIncrementAchievementGroup by lazy { createLongReadGroup() }
    val favoritesSavedGroup: LinearIncrementAchievementGroup by lazy { createFavoritesSavedGroup() }
    val remindersOpenedGroup: LinearIncrementAchievementGroup by lazy { createRemindersOpenedGroup() }
    val favoritesRevisitedGroup: LinearIncrementAchievementGroup by lazy { createFavoritesRevisitedGroup() }
    val remindersCreatedGroup: LinearIncrementAchievementGroup by lazy { createRemindersCreatedGroup() }
    val returningReadersGroup: ReturningReadersAchievementGroup by lazy { createReturningReadersGroup() }
    val multiReadersGroup: MultiReadersAchievementGroup by lazy { createMultiReadersGroup() }

    /**
     * mapOf keeps insertion order, so iterating this map follows the order listed here, not the
     * property order above. If two identifiers ever shared a code, mapOf would keep only the later
     * entry and one group would drop out of lookups without an error.
     */
    val groupsById: Map<String, AchievementGroup> = mapOf(
        AchievementIdentifier.TotalUses.code to totalUsesGroup,
        AchievementIdentifier.MaxUsesDaily.code to dailyUsesGroup,
        AchievementIdentifier.ConsecutiveDays.code to consecutiveDaysGroup,
        AchievementIdentifier.LongRead.code to longReadGroup,
        AchievementIdentifier.ReturningReaders.code to returningReadersGroup,
        AchievementIdentifier.MultiReaders.code to multiReadersGroup,
        AchievementIdentifier.RemindersCreated.code to remindersCreatedGroup,
        AchievementIdentifier.ReminderOpened.code to remindersOpenedGroup,
        AchievementIdentifier.FavoritesSaved.code to favoritesSavedGroup,
        AchievementIdentifier.FavoritesRevisited.code to favoritesRevisitedGroup
    )

    /**
     * Unlike the linear groups, this group receives the tiers themselves with no display name or
     * factory-built achievements, so how achievements are derived from them is left to
     * MultiReadersAchievementGroup.
     */
    private fun createMultiReadersGroup(): MultiReadersAchievementGroup {
        // Six thresholds rising from 1 to 12; each later tier needs a larger count than the one
        // before.
        val tiers = listOf(
            AchievementTier(1), AchievementTier(3), AchievementTier(5),
            AchievementTier(7), AchievementTier(9), AchievementTier(12)
        )
        return MultiReadersAchievementGroup(tiers, storage)
    }

    private fun createRemindersCreatedGroup(): LinearIncrementAchievementGroup {
        val tiers = listOf(
            AchievementTier(1), AchievementTier(2), AchievementTier(3),
            AchievementTier(5), AchievementTier(12)
        )
        // The name string is the group's display title. The identifier passed here matches the key
        // this group is stored under in groupsById.
        return LinearIncrementAchievementGroup(
            "Horoscope Reminders Created",
            AchievementIdentifier.RemindersCreated,
            AchievementFactory().createReminderAchievements(tiers),
            storage
        )
    }

    /**
     * Eight thresholds, from a first open up to 5000, widening gaps so later tiers take much
     * longer to reach.
     */
    private fun createRemindersOpenedGroup(): LinearIncrementAchievementGroup {
        val tiers = mutableListOf(
            AchievementTier(1), AchievementTier(3), AchievementTier(5), AchievementTier(20),
            AchievementTier(100), AchievementTier(500), AchievementTier(1000), AchievementTier(5000)
        )
        return LinearIncrementAchievementGroup(
            "Horoscope Reminders Opened",
            AchievementIdentifier.ReminderOpened,
            AchievementFactory().openReminderAchievements(tiers),
            storage
        )
    }

    /**
     * Seven thresholds from 3 to 1000, handed straight to the group together with the store, the
     * same pattern as the multi-readers group.
     */
    private fun createReturningReadersGroup(): ReturningReadersAchievementGroup {
        val tiers = listOf(
            AchievementTier(3), AchievementTier(7), AchievementTier(20), AchievementTier(50),
            AchievementTier(100), AchievementTier(500), AchievementTier(1000)
        )
        return ReturningReadersAchievementGroup(tiers, storage)
    }

    /**
     * Nine thresholds ending at 9999, the largest value in any group here.
     */
    private fun createTotalUsesGroup(): LinearIncrementAchievementGroup {
        val tiers = mutableListOf(
            AchievementTier(5), AchievementTier(10), AchievementTier(20), AchievementTier(50),
            AchievementTier(100), AchievementTier(500), AchievementTier(1000), AchievementTier(5000),
            AchievementTier(9999)
        )
        return LinearIncrementAchievementGroup(
            "Total Usage",
            AchievementIdentifier.TotalUses,
            AchievementFactory().usageTimeAchievements(tiers),
            storage
        )
    }

    /**
     * Thresholds run from 3 up to 365, so the final tier spans a full year of consecutive days.
     */
    private fun createConsecutiveDaysGroup(): LinearIncrementAchievementGroup {
        val tiers = mutableListOf(
            AchievementTier(3), AchievementTier(7), AchievementTier(20), AchievementTier(30),
            AchievementTier(50), AchievementTier(100), AchievementTier(365)
        )
        return LinearIncrementAchievementGroup(
            "Consecutive Days",
            AchievementIdentifier.ConsecutiveDays,
            AchievementFactory().consecutiveDayAchievements(tiers),
            storage
        )
    }

    /**
     * Six thresholds from 3 to 30 for the highest number of uses counted within a single day.
     */
    private fun createMaxUsesDailyGroup(): LinearIncrementAchievementGroup {
        val tiers = mutableListOf(
            AchievementTier(3), AchievementTier(5), AchievementTier(7),
            AchievementTier(10), AchievementTier(15), AchievementTier(30)
        )
        return LinearIncrementAchievementGroup(
            "Uses In One Day",
            AchievementIdentifier.MaxUsesDaily,
            AchievementFactory().useAppTimeAchievements(tiers),
            storage
        )
    }

    /**
     * Seven thresholds from 1 to 1000. The first tier is reached on a single revisit.
     */
    private fun createFavoritesRevisitedGroup(): LinearIncrementAchievementGroup {
        val tiers = listOf(
            AchievementTier(1), AchievementTier(5), AchievementTier(20), AchievementTier(100),
            AchievementTier(200), AchievementTier(500), AchievementTier(1000)
        )
        return LinearIncrementAchievementGroup(
            "Favorites Read",
            AchievementIdentifier.FavoritesRevisited,
            AchievementFactory().revisitFavoriteAchievements(tiers),
            storage
        )
    }

    /**
     * Same shape as the revisited group but with its own thresholds, topping out at 500 saves.
     */
    private fun createFavoritesSavedGroup(): LinearIncrementAchievementGroup {
        val tiers = listOf(
            AchievementTier(1), AchievementTier(5), AchievementTier(10), AchievementTier(20),
            AchievementTier(50), AchievementTier(200), AchievementTier(500)
        )
        return LinearIncrementAchievementGroup(
            "Favorites Saved",
            AchievementIdentifier.FavoritesSaved,
            AchievementFactory().saveFavoriteAchievements(tiers),
            storage
        )
    }

    /**
     * Thresholds here are durations rather than counts, so all six must share one unit for
     * comparisons against stored reading time to make sense.
     */
    private fun createLongReadGroup(): LinearIncrementAchievementGroup {
        // Tiers are reading durations: 60 seconds, then 2 to 30 minutes
        val tiers = mutableListOf(
            AchievementTier(60.secondsToSeconds()),
            AchievementTier(2.minutesToSeconds()),
            AchievementTier(5.minutesToSeconds()),
            AchievementTier(10.minutesToSeconds()),
            AchievementTier(20.minutesToSeconds()),
            AchievementTier(30.minutesToSeconds())
        )
        // The factory is given the converted tiers, so the achievements it builds carry the same
        // second-based thresholds as the list above.
        return LinearIncrementAchievementGroup(
            "Long Read",
            AchievementIdentifier.LongRead,
            AchievementFactory().minuteReadAchievements(tiers),
            storage
        )
    }
}
