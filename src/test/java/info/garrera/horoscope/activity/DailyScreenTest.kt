/*
 * Drives DailyHoroscopeActivity for "leo" under Robolectric against a local ContentServer started
 * on the port of the ws_sources URL. Choreographer frames are paused, so the main looper only
 * advances when a test idles it. The tests cover five things: the reading shown against the one
 * fetched directly, the error page when the Joda clock is pushed ahead, the extra page that
 * enabling tomorrow inserts, the premium page for non-premium users, and the usage event posted on
 * pause. @After stops the server and puts the Joda clock back on system time, which the wrong-date
 * test fixes three days ahead.
 */
package info.garrera.horoscope.activity

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.beldadex.android.util.FirRC
import com.google.gson.JsonParser
import contentserver.ContentServer
import info.garrera.horoscope.achievements.logic.usage.AchievementTracker
import info.garrera.horoscope.appsettings.PrefHandler
import info.garrera.horoscope.eventbus.ContentUsageUpdated
import info.garrera.horoscope.horoinfo.HoroscopeRequest
import info.garrera.horoscope.ui.dialogs.EnableTomorrowDialog
import info.garrera.horoscope.ui.pivot.DailyHoroscopeDataView
import info.garrera.horoscope.ui.pivot.DailyHoroscopePagerAdapter
import info.garrera.horoscope.ui.pivot.PremiumAccessViewInsideContent
import info.garrera.rx.KBus
import org.joda.time.DateTimeUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.net.URL
import java.time.Duration
import java.util.Date

/** The content server stand-in runs where ws_sources points. */
@RunWith(RobolectricTestRunner::class)
class DailyScreenTest {
    /**
     * It is read once at construction, so the server port and the request URL in the first test
     * come from the same value.
     */
    private val source = FirRC.getInstance(ApplicationProvider.getApplicationContext()).getString("ws_sources")
    private var server: ContentServer? = null

    @Before
    fun start() {
        // Frames arrive only when the test moves the looper clock, which keeps idling from running
        // on without end.
        ShadowChoreographer.setPaused(true)
        server = ContentServer.start(URL(source).port)
    }

    @After
    fun stop() {
        server?.stop()
        // This undoes setCurrentMillisFixed, so later tests in the same JVM see the real time
        // again.
        DateTimeUtils.setCurrentMillisSystem()
    }

    /**
     * setup runs the create, start and resume steps, with the sign and calling-source extras the
     * screen reads.
     */
    private fun screen() = Robolectric.buildActivity(DailyHoroscopeActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), DailyHoroscopeActivity::class.java)
            .putExtra("sign_selected", "leo").putExtra("calling_source", "main")).setup()

    private fun open(): DailyHoroscopeActivity = screen().get()

    private fun adapter(activity: DailyHoroscopeActivity) = activity.getPagerAdapter() as DailyHoroscopePagerAdapter

    /** The today page once its reading is shown. */
    private fun today(activity: DailyHoroscopeActivity): DailyHoroscopeDataView {
        // The adapter builds the page at todayPosition, which moves when a premium or tomorrow
        // page comes first.
        val page = adapter(activity).run { getView(todayPosition) } as DailyHoroscopeDataView
        // Polls up to 300 rounds. Each round sleeps 5 ms for background work and advances the
        // looper 20 ms, about 1.5 s of real sleep in all, then gives up with an AssertionError.
        repeat(300) {
            if (page.isViewPopulated()) return page
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        throw AssertionError("today's page not filled")
    }

    @Test
    fun todayPageShowsTheReadingFromTheContentSource() {
        val activity = open()
        // The request uses the same apiPath the app uses, so the expected text comes from the
        // server and not from a fixed string.
        val answer = JsonParser.parseString(URL("$source/${HoroscopeRequest.Daily("leo", 0).apiPath}").readText())
        val reading = answer.asJsonObject.getAsJsonArray("data")[0].asJsonObject["reading"].asString
        assertEquals(reading, today(activity).content)
    }

    @Test
    fun wrongDeviceDateShowsTheServersErrorWithDateSettingsAndReport() {
        // 3 * 86 400 000 ms is three days. The device date is then off, and the page shows the
        // server's date error.
        DateTimeUtils.setCurrentMillisFixed(System.currentTimeMillis() + 3 * 86_400_000L)
        val activity = open()
        val content = today(activity).horoviewDailyBinding.simpleContentView
        assertEquals("Invalid Date Settings", content.titleLabel.text.toString())
        content.btnRedirectToSettings.performClick()
        assertEquals(Settings.ACTION_DATE_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        content.btnRequestErrReport.performClick()
        // The report button starts a chooser, and the mail intent sits inside it under
        // EXTRA_INTENT. Its body names the failed request path.
        val mail = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("request: /daily/leo/"))
        // The report button hides itself once it has been used.
        assertEquals(View.GONE, content.btnRequestErrReport.visibility)
    }

    @Test
    fun enablingTomorrowAddsItsPageAfterToday() {
        val activity = open()
        val adapter = adapter(activity)
        // Count and weekly position are taken before enabling tomorrow, so the checks below
        // measure the shift.
        val count = adapter.count
        val weekly = adapter.weeklyPosition
        val dialog = EnableTomorrowDialog(activity).apply { show() }
        // The positive button exists only after show has run through the looper.
        while (dialog.getButton(DialogInterface.BUTTON_POSITIVE) == null) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        assertTrue(PrefHandler.getInstance(activity).isTomorrowEnabled)
        // The tomorrow page is inserted right after today. The count goes up by one and the weekly
        // page moves one place later.
        assertEquals(count + 1, adapter.count)
        assertEquals(adapter.todayPosition + 1, adapter.tomorrowPosition)
        assertEquals("Tomorrow", adapter.getPageTitle(adapter.tomorrowPosition))
        assertEquals(weekly + 1, adapter.weeklyPosition)
    }

    @Test
    fun nonPremiumUserGetsThePremiumPageFirst() {
        val adapter = adapter(open())
        // For a non-premium user, position 0 holds the premium page, so today is not the first
        // page.
        assertTrue(adapter.getView(0) is PremiumAccessViewInsideContent)
        assertEquals("Today", adapter.getPageTitle(adapter.todayPosition))
    }

    @Test
    fun leavingTheScreenAfterTheMinimumReadTimeCountsADailyRead() {
        val controller = screen()
        var read: ContentUsageUpdated? = null
        KBus.subscribe<ContentUsageUpdated>(this) { read = it }
        // Reflection back-dates the private readStartDate by 30 000 ms, so the pause below sees a
        // 30 s read without the test waiting.
        AchievementTracker::class.java.getDeclaredField("readStartDate").apply { isAccessible = true }
            .set(AchievementTracker.getInstance(controller.get().applicationContext), Date(System.currentTimeMillis() - 30_000))
        controller.pause()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        // The subscription is keyed on the test object on a static bus, so it is removed before
        // the asserts can fail.
        KBus.unsubscribe(this)
        assertEquals("leo", read?.sign?.name)
        assertTrue(read!!.sign!!.isDaily)
    }
}
