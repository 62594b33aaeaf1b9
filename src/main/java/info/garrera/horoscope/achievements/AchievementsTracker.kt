/*
 * Keeps achievement counters in a persisted store and feeds them into achievement groups.
 * Construction copies legacy usage values when no first-use time is stored, then subscribes
 * handlers to bus events on an IO coroutine; each handler builds an AchievementGroupsProvider over
 * the shared store and updates one group. The host calls trackUsage to advance the daily, streak
 * and total counters by day of year, stamp the last-use time and save the store's string form. The
 * companion SingletonHolder supplies instances, and finalize drops every subscription.
 */
package info.garrera.horoscope.achievements

import android.content.Context
import com.beldadex.extensions.incrementInt
import com.beldadex.extensions.initials
import com.beldadex.extensions.putOne
import com.beldadex.lib.usagemanager.AdvancedUsageTracker
import com.beldadex.util.SingletonHolder
import info.garrera.horoscope.achievements.logic.providers.AchievementGroupsProvider
import info.garrera.horoscope.achievements.model.AchievementIdentifier
import info.garrera.horoscope.eventbus.ContentUsageUpdated
import info.garrera.horoscope.eventbus.FavoriteAddedEventBusEvent
import info.garrera.horoscope.eventbus.FavoriteReadBusEvent
import info.garrera.horoscope.eventbus.MultiReaderUserEvent
import info.garrera.horoscope.eventbus.ReminderAddedEvent
import info.garrera.horoscope.eventbus.ReminderEventBusMessage
import info.garrera.horoscope.eventbus.ReturningUserEvent
import info.garrera.horoscope.eventbus.UserLoggedIn
import info.garrera.horoscope.eventbus.logBusEvent
import info.garrera.rx.KBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import timber.log.Timber

/**
 * The constructor is private, so instances come only through the companion SingletonHolder, which
 * is given the constructor reference.
 */
class AchievementsTracker private constructor(val context: Context) {

    // Legacy usage keys that are carried over into the achievements store
    private val migrationKeys = mapOf(
            "first.time.usage" to AchievementIdentifier.Login.code,
            "last.time.usage" to AchievementIdentifier.LastTimeUsage.code,
            "last.day" to AchievementIdentifier.LastDayUsage.code,
            "consecutive.days" to AchievementIdentifier.ConsecutiveDays.code,
            "total.usage.days" to AchievementIdentifier.TotalUsageDays.code,
            "uses.daily" to AchievementIdentifier.UsesDaily.code,
            "max.uses.daily" to AchievementIdentifier.MaxUsesDaily.code)

    /**
     * The event handlers, the usage counters and migration all read and write this one store's
     * achievements object.
     */
    private val store = AchievementsPersistedStore.getInstance(context)

    init {
        Timber.d("Achievements -> init")

        // Migration runs here, before trackUsage can write the first-use time and before any
        // subscription, so this tracker's handlers exist only once legacy values have been copied.
        migrateLegacyUsage(context, store)
        // The subscriptions are registered on a background coroutine, so they may attach only
        // after the constructor has returned.
        CoroutineScope(Dispatchers.IO).launch {
            subscribeToContentUsageUpdated(store)
            subscribeToReminderCreated(store)
            subscribeToReminderOpened(store)
            subscribeToFavoritesAdded(store)
            subscribeToFavoritesRevisited(store)
            subscribeToReturningUser(store)
            subscribeToMultiReaderUser(store)

            // This handler only logs and changes no achievement value.
            subscribeToUserLoggedIn(store)
        }
    }

    /**
     * Every handler subscribes with this tracker as its key, which is what lets finalize remove
     * all of them in one call.
     */
    private fun subscribeToFavoritesRevisited(store: AchievementStore) {
        KBus.subscribe<FavoriteReadBusEvent>(this) {
            logBusEvent(it)
            Timber.v("Achievements -> favorite visited")
            AchievementGroupsProvider(store).favoritesRevisitedGroup.increment()
        }
    }

    private fun subscribeToMultiReaderUser(store: AchievementStore) {
        KBus.subscribe<MultiReaderUserEvent>(this) {
            logBusEvent(it)
            Timber.v("Achievements -> multi read")
            // The sign carried by the event is what gets marked, so repeat events for the same
            // sign go to the same entry.
            AchievementGroupsProvider(store).multiReadersGroup.markVisited(it.sign)
        }
    }

    private fun subscribeToReminderCreated(store: AchievementStore) {
        KBus.subscribe<ReminderAddedEvent>(this) {
            logBusEvent(it)
            Timber.v("Achievements -> reminder added")
            // This group is set from the count carried by the event rather than incremented,
            // unlike the reminders-opened group.
            AchievementGroupsProvider(store).remindersCreatedGroup.update(it.count)
        }
    }

    private fun subscribeToReminderOpened(store: AchievementStore) {
        KBus.subscribe<ReminderEventBusMessage.Opened>(this) {
            logBusEvent(it)
            Timber.v("Achievements -> reminder opened")
            AchievementGroupsProvider(store).remindersOpenedGroup.increment()
        }
    }

    private fun subscribeToReturningUser(store: AchievementStore) {
        KBus.subscribe<ReturningUserEvent>(this) {
            logBusEvent(it)
            Timber.v("Achievements -> returning user")
            AchievementGroupsProvider(store).returningReadersGroup.markVisited(it.sign)
        }
    }

    private fun subscribeToUserLoggedIn(store: AchievementStore) {
        KBus.subscribe<UserLoggedIn>(this) {
            logBusEvent(it)
            Timber.d("Achievements -> user is logged in")
        }
    }

    private fun subscribeToContentUsageUpdated(store: AchievementStore) {
        KBus.subscribe<ContentUsageUpdated>(this) {
            logBusEvent(it)
            Timber.v("Achievements -> content usage updated")
            // The group gets the event's seconds value, not a count of events.
            AchievementGroupsProvider(store).longReadGroup.update(it.seconds)
        }
    }

    private fun subscribeToFavoritesAdded(store: AchievementStore) {
        KBus.subscribe<FavoriteAddedEventBusEvent>(this) {
            logBusEvent(it)
            Timber.v("Achievements -> favorite added")
            AchievementGroupsProvider(store).favoritesSavedGroup.update(it.count)
        }
    }

    /**
     * Holds a Joda day-of-year (1 to 366), compared with today's in trackUsage.
     */
    private val lastDay get() = store.achievements.optInt(AchievementIdentifier.LastDayUsage.code)
    private val lastTimeUsage get() = store.achievements.optLong(AchievementIdentifier.LastTimeUsage.code)

    // The next day of the year, or last used less than 48 hours (172800 seconds) ago
    private val isConsecutiveDay get() = lastDay+1 == DateTime.now().dayOfYear || (System.currentTimeMillis() - lastTimeUsage) / 1000 < 172800L

    /**
     * The value is written only while it reads 0, so later calls keep the earliest timestamp;
     * nothing is saved until trackUsage does so.
     */
    private fun recordFirstUsage() = with(store.achievements) {
        if (optLong(AchievementIdentifier.FirstTimeUsage.code) == 0L) put(AchievementIdentifier.FirstTimeUsage.code, System.currentTimeMillis())
    }

    private fun awardConsecutiveDays() = with(store.achievements) {
        // The incremented value is passed on as the current streak length.
        val days = incrementInt(AchievementIdentifier.RunningConsecutiveDays.code)
        AchievementGroupsProvider(store).consecutiveDaysGroup.update(days)
    }

    private fun countTotalUses() = with(store.achievements) {
        // Runs on every trackUsage call, whether or not the day has changed.
        AchievementGroupsProvider(store).totalUsesGroup.update(incrementInt(AchievementIdentifier.TotalUses.code))
    }

    private fun awardDailyUses() = with(store.achievements) {
        val uses = incrementInt(AchievementIdentifier.UsesDaily.code)
        AchievementGroupsProvider(store).dailyUsesGroup.update(uses)
    }

    /**
     * Uses the same first-use check as recordFirstUsage, and because init runs first, migration
     * happens before trackUsage can record that time. Only non-null legacy values whose key is
     * listed in migrationKeys are copied, and each is stored under the key's initials.
     */
    private fun migrateLegacyUsage(context: Context, store: AchievementsPersistedStore) = with(store.achievements) {
        if (optLong(AchievementIdentifier.FirstTimeUsage.code) == 0L) {
            Timber.v("Achievements -> MIGRATION")
            AdvancedUsageTracker(context).getAll()?.forEach {
                if (!has(it.key) && migrationKeys[it.key]?.isNotBlank() == true) {
                    it.value?.let { value ->
                        Timber.v("Achievements -> dotCompress %s=%s:%s", it.key, it.key.initials(), value)
                        put(it.key.initials(), value)
                    }
                }
            }

            // The store is saved even when nothing was copied, for example when getAll returns
            // null.
            store.save(toString())
        }
    }

    /**
     * Used when a new day breaks the streak, so today starts the new run.
     */
    private fun clearConsecutiveDays() = with(store.achievements) {
        putOne(AchievementIdentifier.RunningConsecutiveDays.code)
    }

    /**
     * Runs at the first tracked use of a new day; later uses that day go through awardDailyUses.
     */
    private fun clearDailyUses() = with(store.achievements) {
        putOne(AchievementIdentifier.UsesDaily.code)
    }

    private fun setLastDay(day: Int) = with(store.achievements) {
        put(AchievementIdentifier.LastDayUsage.code, day)
    }

    private fun setLastTimeUsage(time: Long) = with(store.achievements) {
        put(AchievementIdentifier.LastTimeUsage.code, time)
    }

    /**
     * Removes every handler that was registered with this instance as its key.
     */
    protected fun finalize() {
        KBus.unsubscribe(this)
    }

    /**
     * Worked example: last use on day 100, call on day 101 gives a daily reset and the streak goes
     * up. A second call on day 101 raises daily uses. A call on day 104, 72 hours after the last
     * use, resets the streak.
     */
    fun trackUsage() {
        recordFirstUsage()

        if (lastDay != DateTime.now().dayOfYear) {
            clearDailyUses()

            // Across a year end (lastDay 365, today 1), only the 48-hour clause can keep the
            // streak going.
            if (isConsecutiveDay) {
                awardConsecutiveDays()
            } else {
                clearConsecutiveDays()
            }

            // This must come after the streak check, because isConsecutiveDay reads the previous
            // lastDay.
            setLastDay(DateTime.now().dayOfYear)
        } else {
            awardDailyUses()
        }

        countTotalUses()
        // Stamped after the check so that the 48-hour gap is measured from the previous use.
        setLastTimeUsage(System.currentTimeMillis())
        // A single save writes every change made in this call, including the first-use time.
        store.save(store.achievements.toString())
    }

    // Shared instance
    companion object: SingletonHolder<AchievementsTracker, Context>(::AchievementsTracker)
}
