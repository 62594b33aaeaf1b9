/*
 * Drives the launcher screen under Robolectric. Each test builds the Horoscope activity from the
 * launch intent, taps views in its pager pages or drawer, and advances the paused main-looper
 * clock. It then checks the Intent that was started or the static sign state that was set. Helpers
 * find a sign cell by walking the view tree and take started intents one at a time, so each
 * assertion reads the next launch in order.
 */
package info.garrera.horoscope

import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import info.garrera.horoscope.activity.CompatibilityDataActivity
import info.garrera.horoscope.activity.DailyHoroscopeActivity
import info.garrera.horoscope.activity.DruidHoroscopeActivity
import info.garrera.horoscope.activity.PreferencesActivity
import info.garrera.horoscope.databinding.DruidPaletteRowBinding
import info.garrera.horoscope.ui.element.SignIconCell
import info.garrera.horoscope.ui.element.SignIconHighlighted
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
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
class MainScreenTest {

    /**
     * Fails early if the manifest's launcher is not Horoscope or if HoroscopeApplication.instance
     * is not the app Robolectric created; setup() then takes the activity through create, start
     * and resume.
     */
    private fun launch(): Horoscope {
        val app = ApplicationProvider.getApplicationContext<HoroscopeApplication>()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(Horoscope::class.java.name, intent.component!!.className)
        assertSame(app, HoroscopeApplication.instance)
        return Robolectric.buildActivity(Horoscope::class.java, intent).setup().get()
    }

    /** Frames come only as the clock moves, so endless decoration animations can't keep the looper busy. */
    @Before
    fun pauseFrames() = ShadowChoreographer.setPaused(true)

    /**
     * 100 steps of 20 ms move the clock 2 seconds, enough for click handlers and short animations
     * to finish while frames stay paused.
     */
    private fun idle() = repeat(100) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }

    /**
     * Depth-first search for the SignIconCell whose sign matches, then its SignIconHighlighted
     * child, which the tests click; first() throws if either is absent.
     */
    private fun cell(page: View, sign: String): SignIconHighlighted {
        val cells = ArrayList<SignIconCell>()
        fun walk(v: View) {
            if (v is SignIconCell) cells.add(v) else if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(page)
        val cell = cells.first { it.getSign() == sign }
        return (0 until cell.childCount).map { cell.getChildAt(it) }.first { it is SignIconHighlighted } as SignIconHighlighted
    }

    /**
     * Robolectric removes the intent it returns, so two calls give two successive launches and a
     * later null means nothing new was started.
     */
    private fun nextStarted(activity: Horoscope): Intent = shadowOf(activity).nextStartedActivity!!

    @Test
    fun launchShowsToolbarPagerAndDrawer() {
        val activity = launch()
        // Six pager pages; the tests below use page 3 for the daily palette and page 5 for the
        // druid rows.
        assertEquals(6, activity.pagerAdapter.count)
        assertEquals(activity.getString(R.string.app_name), activity.toolbarView.beldadexToolbarBinding.toolbarTitle.text.toString())
        activity.toolbarView.navigationButton.performClick()
        idle()
        assertTrue(activity.drawer.isDrawerOpen)
    }

    @Test
    fun signTapInTheDailyPaletteOpensTheDailyScreen() {
        val activity = launch()
        cell(activity.pagerAdapter.getPage(3), "leo").performClick()
        idle()
        val started = nextStarted(activity)
        assertEquals(DailyHoroscopeActivity::class.java.name, started.component!!.className)
        assertEquals("leo", started.getStringExtra("sign_selected"))
        assertEquals("main", started.getStringExtra("calling_source"))
    }

    @Test
    fun compatibilityTapsFillMeThenPartnerThenOpenThePair() {
        val activity = launch()
        // The first tap fills the user's own sign and the second the partner's, and only then is
        // the pair screen started.
        val palette = activity.pagerAdapter.compatibilityPalette
        cell(palette, "aries").performClick()
        idle()
        cell(palette, "leo").performClick()
        idle()
        assertEquals("aries", Horoscope.getSelectedSign())
        assertEquals("leo", Horoscope.getCompatibilitySign())
        val started = nextStarted(activity)
        assertEquals(CompatibilityDataActivity::class.java.name, started.component!!.className)
        assertEquals("aries", started.getStringExtra("sign_selected"))
        assertEquals("leo", started.getStringExtra("sign_selected_for_compatibility"))
    }

    @Test
    fun druidRowOpensItsTreeAfterClickAndRotation() {
        val activity = launch()
        val rows = activity.pagerAdapter.getPage(5).findViewById<ViewGroup>(R.id.footer_layout)
        val row = DruidPaletteRowBinding.bind(rows.getChildAt(0)).outerRowContainer
        // The press comes before the click, as in a real tap; the first row of the druid page is
        // apple.
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        row.performClick()
        idle()
        val started = nextStarted(activity)
        assertEquals(DruidHoroscopeActivity::class.java.name, started.component!!.className)
        assertEquals("apple", started.getStringExtra("sign_selected"))

        // a click once the rotation has ended opens the tree at once; a later press alone opens nothing
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        idle()
        row.performClick()
        assertEquals("apple", nextStarted(activity).getStringExtra("sign_selected"))
        // A press alone, even with time to settle, must start nothing; the queue is empty here
        // because the earlier launches were already taken.
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        idle()
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun drawerItemsOpenTheirScreenOrSection() {
        val activity = launch()
        // The true argument fires the item's click handler, as a user's tap would.
        activity.drawer.setSelection(R.id.menu_settings.toLong(), true)
        assertEquals(PreferencesActivity::class.java.name, nextStarted(activity).component!!.className)
        idle()
        activity.drawer.setSelection(R.id.menu_druid.toLong(), true)
        // The title strip sits inside the ViewPager, so its parent gives the pager; the druid item
        // moves it to index 5.
        assertEquals(5, (activity.findViewById<View>(R.id.pager_title_strip).parent as ViewPager).currentItem)
    }
}
