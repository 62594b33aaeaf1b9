/*
 * Checks the achievement UI end to end. Posting AchievementUnlocked on KBus makes the banner in
 * the screen's extra frame show the title, and a tap on the banner starts the achievements list.
 * The list's badges show the progress the tracker counted. Before each test only the current app's
 * AchievementsTracker is left subscribed, and it is removed afterwards, so each event is counted
 * once.
 */
package info.garrera.horoscope.achievements

import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import info.garrera.horoscope.R
import info.garrera.horoscope.activity.AchievementListViewActivity
import info.garrera.horoscope.appsettings.PrefHandler
import info.garrera.horoscope.eventbus.AchievementUnlocked
import info.garrera.horoscope.eventbus.FavoriteAddedEventBusEvent
import info.garrera.horoscope.ui.element.AchievementNotificator
import info.garrera.horoscope.ui.element.AchievementView
import info.garrera.rx.KBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AchievementsScreenTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /** The tracker the app made as it started (earlier tests' apps left theirs on the bus). */
    private val tracker = AchievementsTracker.getInstance(app)

    @Before
    fun pauseFramesAndLeaveEarlierApps() {
        ShadowChoreographer.setPaused(true)
        // KBus is a singleton object, so its owner map outlives each test's Application; stale
        // trackers would otherwise count the same events again.
        KBus.disposables().keys.filter { it is AchievementsTracker && it !== tracker }.forEach { KBus.unsubscribe(it) }
    }

    @After
    fun tearDown() = KBus.unsubscribe(tracker)

    private fun idle(steps: Int = 10) = repeat(steps) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }

    private fun screen() = Robolectric.buildActivity(AchievementListViewActivity::class.java).setup().get()

    /**
     * Lazy pre-order walk: the view itself, then each child's subtree in child order.
     */
    private fun descendants(view: View): Sequence<View> = sequenceOf(view) +
        ((view as? ViewGroup)?.let { group -> (0 until group.childCount).asSequence().flatMap { descendants(group.getChildAt(it)) } } ?: emptySequence())

    private fun banner(activity: AchievementListViewActivity) =
        descendants(activity.baseBinding.frameExtra).filterIsInstance<AchievementNotificator>().first()

    private fun texts(view: View) = descendants(view).filterIsInstance<TextView>().map { it.text.toString() }.toList()

    /**
     * Down time and event time are the same uptime, at point (5, 5) inside the view.
     */
    private fun touch(view: View, action: Int) = SystemClock.uptimeMillis().let {
        view.dispatchTouchEvent(MotionEvent.obtain(it, it, action, 5f, 5f, 0))
    }

    @Test
    fun anUnlockedAchievementShowsTheBannerAndATapOnItOpensTheAchievementsScreen() {
        val activity = screen()
        KBus.post(AchievementUnlocked("Save 1 Favorite"))
        idle()

        val banner = banner(activity)
        assertEquals(View.VISIBLE, banner.visibility)
        assertTrue("Save 1 Favorite" in texts(banner))
        // A press, 40 ms, then a release, sent as separate touches so the banner gets a whole
        // gesture; 600 ms of clock then lets the launch go through.
        touch(banner, MotionEvent.ACTION_DOWN)
        idle(2)
        touch(banner, MotionEvent.ACTION_UP)
        idle(30)
        assertEquals(AchievementListViewActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun theScreenShowsTheProgressAndItsToggleSilencesTheBanner() {
        // The tracker adds its eight subscriptions off the main thread, so the test polls until
        // they exist; a favorite posted earlier would be lost, because the bus does not replay.
        while ((KBus.disposables()[tracker]?.size() ?: 0) < 8) Thread.sleep(10)
        KBus.post(FavoriteAddedEventBusEvent(1))
        idle()
        val activity = screen()

        val badge = descendants(activity.baseBinding.root).filterIsInstance<AchievementView>()
            .first { "Save 1 Favorite" in texts(it) }
        // One favorite completes the first favorites badge, so its bar reads 100.
        assertEquals(100, badge.findViewById<ProgressBar>(R.id.progress_bar).progress)
        // With tracking switched off, the unlock event that follows must leave the banner hidden.
        activity.toolbarView.beldadexToolbarBinding.achievementTrackingToggle.performClick()
        assertFalse(PrefHandler.getInstance(app).isAchievementTrackingEnabled())
        KBus.post(AchievementUnlocked("Save 5 Favorites"))
        idle()
        assertEquals(View.GONE, banner(activity).visibility)
    }
}
