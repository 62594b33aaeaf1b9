/*
 * Exercises achievement counting: the app-wide AchievementsTracker reacting to bus events, the
 * AchievementTracker read timer, the carrying over of legacy usage counts, the reloading of saved
 * read counts and the reset of the multi-readers group. Read lengths are faked by backdating the
 * private readStartDate through reflection. Results are checked through KBus unlock events, the
 * persisted store, AchievementGroupsProvider and SecureStorage.
 */
package info.garrera.horoscope.achievements

import android.app.Activity
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import info.garrera.horoscope.achievements.logic.providers.AchievementGroupsProvider
import android.content.Context
import info.garrera.horoscope.achievements.logic.usage.AchievementTracker
import info.garrera.horoscope.achievements.model.AchievementProperty
import info.garrera.horoscope.achievements.model.AchievementIdentifier
import info.garrera.horoscope.achievements.logic.usage.Sign
import info.garrera.horoscope.eventbus.AchievementUnlocked
import info.garrera.horoscope.eventbus.FavoriteAddedEventBusEvent
import info.garrera.horoscope.storages.SecureStorage
import info.garrera.rx.KBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.Date
import org.joda.time.DateTime

@RunWith(RobolectricTestRunner::class)
class AchievementsTrackerTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    /** The tracker the app made as it started (earlier tests' apps left theirs on the bus). */
    private val tracker = AchievementsTracker.getInstance(context)
    private val unlocked = mutableListOf<String>()

    @Before
    fun leaveEarlierApps() = KBus.disposables().keys.filter { it is AchievementsTracker && it !== tracker }.forEach { KBus.unsubscribe(it) }

    @After
    fun tearDown() {
        // The test is also an owner on the bus through its own subscription, so it is removed too.
        KBus.unsubscribe(tracker)
        KBus.unsubscribe(this)
    }

    /** Reads [sign] for [seconds], backdating the start the tracker took. */
    private fun read(sign: String, seconds: Long, activity: Activity) {
        val reads = AchievementTracker.getInstance(context)
        reads.startReadTracking()
        // startReadTracking sets readStartDate to now; moving it back by seconds makes
        // stopReadTracking see a read of that length, for example 61 for a 61-second read.
        AchievementTracker::class.java.getDeclaredField("readStartDate").apply { isAccessible = true }
            .set(reads, Date(System.currentTimeMillis() - seconds * 1000))
        reads.stopReadTracking(Sign(0, sign, isDaily = true), activity)
        // Runs whatever the stop queued on the main looper before the next read starts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun readingTwoSignsAndAddingAFavoriteUnlockFirstTiers() {
        // The tracker subscribes on an IO coroutine after its migration step.
        while ((KBus.disposables()[tracker]?.size() ?: 0) < 8) Thread.sleep(10)
        KBus.subscribe<AchievementUnlocked>(this) { unlocked += it.title }
        val activity = Robolectric.buildActivity(Activity::class.java).get()

        // Traced: aries 5 s, aries 61 s, leo 30 s. Only the 61 s read passes a minute and none
        // reaches two; two distinct signs give multi-readers progress 2, not 3; the long-read
        // group keeps the single longest read, 61, not the 96 s sum.
        read("aries", 5, activity)
        read("aries", 61, activity)
        read("leo", 30, activity)
        // One favorite event unlocks Save 1 Favorite and leaves "1" under f_s in SecureStorage.
        KBus.post(FavoriteAddedEventBusEvent(1))
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(unlocked.toString(), unlocked.containsAll(
            listOf("1 Minute Read", "Read 1 Daily Horoscope in 1 Day", "Save 1 Favorite")))
        assertTrue(unlocked.none { it.startsWith("Read 3 ") || it.startsWith("2 Minutes") })
        val store = AchievementsPersistedStore.getInstance(context)
        assertEquals("the start counts a use", 1, store.achievements.optInt(AchievementIdentifier.TotalUses.code))
        val groups = AchievementGroupsProvider(store)
        assertEquals(2, groups.multiReadersGroup.progress)
        assertEquals(61, groups.longReadGroup.progress)
        assertEquals("1", SecureStorage.getInstance(context).getAchievements().optString("f_s"))
    }

    @Test
    fun legacyUsageIsCarriedOverBeforeTheFirstUse() {
        val store = AchievementsPersistedStore.getInstance(context)
        // Removing FirstTimeUsage makes the next use count as the first, which is when legacy data
        // is carried over.
        store.achievements.remove(AchievementIdentifier.FirstTimeUsage.code)
        context.getSharedPreferences(context.packageName + ".daily", Context.MODE_PRIVATE).edit()
            .putInt("total.usage.days", 40).commit()
        // As the app starts it: a new tracker, then its first use at once.
        val fresh = AchievementsTracker::class.java.getDeclaredConstructor(Context::class.java)
            .apply { isAccessible = true }.newInstance(context)
        fresh.trackUsage()
        // The eighth subscription comes after the migration step, so once it exists the carried
        // value is in the store; the tracker is then removed so it does not outlive the test.
        while ((KBus.disposables()[fresh]?.size() ?: 0) < 8) Thread.sleep(10)
        KBus.unsubscribe(fresh)
        assertEquals(40, store.achievements.optInt(AchievementIdentifier.TotalUsageDays.code))
    }

    @Test
    fun readCountsReloadedFromTheFileKeepCounting() {
        // Saved read counts per sign in twelve slots; taurus, at index 1, starts at 2.
        File(context.filesDir, "usage.props").writeText("""{"readCount":[0,2,0,0,0,0,0,0,0,0,0,0]}""")
        val reads = AchievementTracker::class.java.getDeclaredConstructor(Context::class.java)
            .apply { isAccessible = true }.newInstance(context)
        reads.startReadTracking()
        AchievementTracker::class.java.getDeclaredField("readStartDate").apply { isAccessible = true }
            .set(reads, Date(System.currentTimeMillis() - 30_000))
        // A 30 s read of taurus adds one, giving 3 in slot 1 and leaving the others at 0.
        reads.stopReadTracking(Sign(1, "taurus", isDaily = true), Robolectric.buildActivity(Activity::class.java).get())
        assertEquals(listOf(0, 3, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0), reads.getPropertyValue(AchievementProperty.readCount))
    }

    @Test
    fun multiReadersStartAfreshOnTheSameDayOfALaterMonth() {
        // The stored record was last updated a year ago, with three signs visited.
        val saved = mutableMapOf("r_mu" to """{"lastUpdate":${DateTime.now().minusYears(1).millis},"visitedSignsArr":[1,1,1,0,0,0,0,0,0,0,0,0]}""")
        val store = object : AchievementStore {
            override fun save(key: String, value: String) { saved[key] = value }
            override fun load(key: String) = saved[key]
        }
        AchievementGroupsProvider(store).multiReadersGroup.markVisited("leo")
        // A second provider reads the saved state back: only leo counts, so the earlier visits
        // were dropped rather than added to.
        assertEquals(1, AchievementGroupsProvider(store).multiReadersGroup.progress)
    }
}
