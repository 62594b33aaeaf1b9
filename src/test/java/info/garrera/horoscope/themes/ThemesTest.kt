/*
 * Robolectric tests of the themes: decorations and colours, catalogue styles, random picks,
 * changing theme, the out-of-memory fallback, blinking stars, the pumpkin thread and tap
 * fireworks. Most tests set a theme id in PrefHandler and open a DecoratedActivity, which reads it
 * in onCreate. Time only moves through idle(), which advances the paused main looper. Bus
 * subscribers left by earlier screens are dropped before each test, so a theme change recreates
 * only this test's screens.
 */
package info.garrera.horoscope.themes

import android.graphics.Color
import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.test.core.app.ApplicationProvider
import androidx.viewbinding.ViewBinding
import com.beldadex.android.ui.element.EnhancedTextView
import com.beldadex.android.util.FirRC
import info.garrera.horoscope.HoroscopeApplication
import info.garrera.horoscope.activity.DruidHoroscopeActivity
import info.garrera.horoscope.appsettings.PrefHandler
import info.garrera.horoscope.eventbus.TouchEvent
import info.garrera.horoscope.style.ThemeColors
import info.garrera.horoscope.themes.decorators.base.BaseDecorator
import info.garrera.horoscope.themes.decorators.common.BlinkingStarsDecorator
import info.garrera.rx.KBus
import info.garrera.utils.DeviceInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ThemesTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * The same application instance whose preferences the screens read.
     */
    private val app = ApplicationProvider.getApplicationContext<HoroscopeApplication>()

    /**
     * Frames come only as the test moves the clock, so endless decoration animations can't keep
     * the looper busy.
     */
    @Before
    fun pauseFrames() = ShadowChoreographer.setPaused(true)

    /** Screens of earlier tests stay subscribed on the static bus, and a theme change would recreate them. */
    @Before
    fun leaveEarlierScreens() = KBus.disposables().keys.toList().forEach { KBus.unsubscribe(it) }

    /**
     * The id must be saved before the activity is built, because onCreate reads it.
     */
    private fun screen(themeId: String): DecoratedActivity {
        PrefHandler.getInstance(app).setThemeID(themeId)
        return Robolectric.buildActivity(DecoratedActivity::class.java).setup().get().also { idle() }
    }

    /**
     * At least one frame: a pending layout pass holds back plain (non-async) messages until it runs.
     */
    private fun idle(duration: Duration = Duration.ofMillis(20)) = shadowOf(Looper.getMainLooper()).idleFor(duration)

    @Test
    fun decorateFillsTheThemeLayersAndTheScreenWearsItsColours() {
        val activity = screen("winter_frost")

        // Winter frost fills the background layer with a drawable and a ConstraintLayout, and puts
        // three views on the overlay.
        assertNotNull(activity.getBackgroundView().background)
        assertTrue(activity.getBackgroundView().getChildAt(0) is ConstraintLayout)
        assertEquals(3, activity.getOverlayView().childCount)
        val colors = ThemeColors(activity.theme)
        assertEquals(Color.WHITE, colors.textColor)
        // 0xFF07263F does not fit in Int, so Kotlin makes it a Long; toInt() wraps it to the
        // negative ARGB int that Color values use.
        assertEquals(0xFF07263F.toInt(), colors.backgroundColor)
    }

    @Test
    fun everyCatalogueThemeHasItsStyle() {
        val flags = folder.newFile("flags.json").apply {
            // With every seasonal flag on, the seasonal themes are in the catalogue too.
            writeText("""{"halloween": true, "christmas": true, "july_fourth": true, "valentine": true, "stpatrick": true}""")
        }
        System.setProperty("remote.config.file", flags.path)
        try {
            FirRC.getInstance(app).fetch()
            // Random is taken out because it has no style of its own.
            val ids = Themes.getInstance(app).themes.map { it.code } - "random"
            assertEquals(25, ids.size)
            // getIdentifier returns 0 when no AppTheme.<code> style exists; the theme code is the
            // failure message.
            ids.forEach { assertNotEquals(it, 0, app.resources.getIdentifier("AppTheme.$it", "style", app.packageName)) }
        } finally {
            System.clearProperty("remote.config.file")
        }
    }

    @Test
    fun randomPicksARealThemeEachTime() {
        val manager = AppThemeManager.getInstance(screen("random"))

        // A hundred rounds, so a pick of random itself or of an unstyled theme would very likely
        // show up.
        repeat(100) {
            assertNotEquals(0, manager.getSavedThemeStyleResId())
            assertNotEquals("random", manager.actualThemeID)
        }
    }

    @Test
    fun withRandomEachScreenDrawsItsTextInItsOwnPicksColours() {
        PrefHandler.getInstance(app).setThemeID("random")
        repeat(3) {
            // Each of the three screens makes its own pick, and a text view built in it must take
            // that screen's text colour.
            val activity = Robolectric.buildActivity(DruidHoroscopeActivity::class.java).setup().get()
            assertEquals(ThemeColors(activity.theme).textColor, EnhancedTextView(activity).currentTextColor)
        }
    }

    @Test
    fun changeThemeSavesAndReappliesIt() {
        val manager = AppThemeManager.getInstance(screen("misty_planet"))

        manager.changeTheme("dark_night")

        assertEquals("dark_night", PrefHandler.getInstance(app).getThemeID())
        assertTrue(manager.getCurrentTheme() is DarkNightTheme)
        // The colours follow the new theme at once, without a new screen.
        assertEquals(0xFF02080B.toInt(), manager.themeColors.backgroundColor)
    }

    @Test
    fun outOfMemoryWhileDecoratingFallsBackToDarkGrey() {
        val activity = screen("starry_night")
        val hungry = object : BaseDecorator(activity) {
            // Any decoration of this decorator fails with OutOfMemoryError at binding time.
            override fun createBinding(): ViewBinding = throw OutOfMemoryError()
        }

        // decorate suspends, so it is run to completion here.
        runBlocking { hungry.decorate(FrameLayout(activity)) }

        // The error is caught and the saved theme falls back to dark grey.
        assertEquals("dark_grey", PrefHandler.getInstance(app).getThemeID())
    }

    @Test
    fun blinkingStarsKeepToTheirHeightFactor() {
        val activity = screen("grey")
        val sky = FrameLayout(activity)
        val stars = BlinkingStarsDecorator(activity).withHeightFactor(0.4f).withStarCount(20)

        runBlocking { stars.decorate(sky) }
        // Eleven seconds of looper time are enough for all 20 stars to appear.
        idle(Duration.ofSeconds(11))

        assertEquals(20, sky.childCount)
        // On an 800 px screen the limit is 320 px, and every star's y must be above it.
        val limit = DeviceInfo.getScreenHeight(activity) * 0.4f
        (0 until sky.childCount).forEach { assertTrue(sky.getChildAt(it).y < limit) }
    }

    @Test
    fun clearTakesTheBlinkingStarsAwayWithThoseStillToCome() {
        val activity = screen("grey")
        val sky = FrameLayout(activity)
        val stars = BlinkingStarsDecorator(activity).withStarCount(20)

        runBlocking { stars.decorate(sky) }
        idle(Duration.ofSeconds(5))
        // Launched on the main dispatcher, so clear runs within the next idle, after five seconds
        // of stars.
        CoroutineScope(Dispatchers.Main).launch { stars.clear() }
        // Stars scheduled for later must not appear once cleared.
        idle(Duration.ofSeconds(11))

        assertEquals(0, sky.childCount)
    }

    @Test
    fun thePumpkinLoopEndsWhenTheScreenIsDestroyed() {
        PrefHandler.getInstance(app).setThemeID("halloween_night")
        // Threads from earlier tests are counted first and subtracted.
        val before = pumpkinLoops()
        val screen = Robolectric.buildActivity(DruidHoroscopeActivity::class.java).setup()
        idle()
        var loops = pumpkinLoops() - before
        // The loop thread starts asynchronously, so this retries up to 50 times, 20 ms apart.
        repeat(50) { if (loops.isEmpty()) { Thread.sleep(20); loops = pumpkinLoops() - before } }
        assertEquals(1, loops.size)

        screen.destroy()
        idle()
        // Waits at most 6 s for the loop thread to end.
        loops.single().join(6000)

        assertFalse(loops.single().isAlive)
    }

    /**
     * Finds the pumpkin loop by scanning a snapshot of every thread's stack for
     * loopPumpkinAnimation.
     */
    private fun pumpkinLoops() =
        Thread.getAllStackTraces().filterValues { stack -> stack.any { it.methodName == "loopPumpkinAnimation" } }.keys

    @Test
    fun aTapShootsFireworksWhenTheyAreOn() {
        val activity = screen("blue")
        // Turned on after the screen exists, so the setting is read at tap time.
        PrefHandler.getInstance(app).putBoolean("optionalFireworks", true)
        val window = activity.window.decorView as ViewGroup
        val before = window.childCount

        KBus.post(TouchEvent(100f, 120f))
        idle()
        // One tap adds 70 firework views to the window's decor view.
        assertEquals(before + 70, window.childCount)

        idle(Duration.ofSeconds(2))
        // Two seconds later all of them have been removed.
        assertEquals(before, window.childCount)
    }
}
