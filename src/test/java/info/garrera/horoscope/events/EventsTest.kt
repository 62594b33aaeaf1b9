/*
 * Tests event handling driven by remote config. Each fetch writes the JSON to a temp file, points
 * remote.config.file at it and fetches. Turning the christmas flag on starts the event, applies
 * its theme and posts one start event. Turning it off restores the user's theme.
 * JulyFourthEventHandler starts only when the default locale is US. Teardown clears the bus
 * subscriptions, the config property and the locale.
 */
package info.garrera.horoscope.events

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.beldadex.android.util.FirRC
import info.garrera.horoscope.HoroscopeApplication
import info.garrera.horoscope.appsettings.PrefHandler
import info.garrera.horoscope.eventbus.CustomThemeEventStartedEvent
import info.garrera.horoscope.eventbus.ThemeUpdatedEventBusEvent
import info.garrera.horoscope.events.handlers.JulyFourthEventHandler
import info.garrera.horoscope.themes.AppThemeManager
import info.garrera.horoscope.themes.DecoratedActivity
import info.garrera.horoscope.themes.Themes
import info.garrera.rx.KBus
import org.junit.After
import org.junit.Assert.assertEquals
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
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class EventsTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val app = ApplicationProvider.getApplicationContext<HoroscopeApplication>()
    /**
     * The default locale is saved here because one test changes it and tearDown must put it back.
     */
    private val locale = Locale.getDefault()

    /**
     * Frames come only as the test moves the clock, so endless decoration animations can't keep
     * the looper busy.
     */
    @Before
    fun pauseFrames() = ShadowChoreographer.setPaused(true)

    /** Screens of earlier tests stay subscribed on the static bus, and a theme change would recreate them. */
    @Before
    fun leaveEarlierScreens() = KBus.disposables().keys.toList().forEach { KBus.unsubscribe(it) }

    @After
    fun tearDown() {
        KBus.unsubscribe(this)
        System.clearProperty("remote.config.file")
        Locale.setDefault(locale)
    }

    /**
     * Each call uses a new file from the rule, so no JSON is left over from a previous fetch.
     */
    private fun fetch(json: String) {
        val file = folder.newFile()
        file.writeText(json)
        System.setProperty("remote.config.file", file.path)
        FirRC.getInstance(app).fetch()
    }

    /**
     * Advances the main looper 20 ms, enough for the bus posts and theme change to run.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    @Test
    fun flagOnStartsTheEventAndOffRestoresTheUserTheme() {
        // The user's chosen theme, which must come back once the event ends.
        PrefHandler.getInstance(app).setThemeID("starry_night")
        val activity = Robolectric.buildActivity(DecoratedActivity::class.java).setup().get()
        val manager = AppThemeManager.getInstance(activity)
        val started = mutableListOf<CustomThemeEventStartedEvent>()
        // Theme updates are forwarded to the manager, so the change is really applied and
        // actualThemeID can be checked.
        KBus.subscribe<ThemeUpdatedEventBusEvent>(this) { manager.changeTheme(it.newThemeID) }
        KBus.subscribe<CustomThemeEventStartedEvent>(this) { started += it }

        fetch("""{"christmas": true}""")
        EventsManager.getInstance(activity).checkEvents()
        idle()

        // After the event starts, the applied theme is the event's theme, and Themes knows it by
        // id.
        assertEquals("christmas", manager.actualThemeID)
        assertEquals(Event.CHRISTMAS, started.single().handler.event)
        assertTrue("christmas" in Themes.getInstance(app).themesById)

        fetch("""{"christmas": false}""")
        EventsManager.getInstance(activity).checkEvents()
        idle()

        // With the flag off, the stored user theme is the one chosen before the event.
        assertEquals("starry_night", PrefHandler.getInstance(app).getThemeID())
        // Turning the flag off posts no second start event.
        assertEquals(1, started.size)
    }

    @Test
    fun julyFourthStartsOnlyInAUSLocale() {
        val handler = JulyFourthEventHandler(Robolectric.buildActivity(DecoratedActivity::class.java).setup().get())

        // The same handler is switched on under each locale. Under UK it stays UNDEFINED, and
        // under US it becomes STARTED.
        Locale.setDefault(Locale.UK)
        handler.setActive(true)
        assertEquals(EventStatus.UNDEFINED, handler.status)

        Locale.setDefault(Locale.US)
        handler.setActive(true)
        assertEquals(EventStatus.STARTED, handler.status)
    }
}
