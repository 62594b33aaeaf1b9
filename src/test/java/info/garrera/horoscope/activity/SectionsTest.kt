/*
 * Opens the yearly, characteristics, compatibility and druid screens with sign extras and checks
 * the text they show. Yearly texts are compared with the app's own asset JSON, read from the
 * module directory. A helper polls the pager's current page until a text view is filled. One test
 * writes a remote config file and fetches it to check which years the yearly pager offers. Two
 * tests check that the long-press menu copies the reading to the clipboard.
 */
package info.garrera.horoscope.activity

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import com.beldadex.android.util.FirRC
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import info.garrera.horoscope.R
import info.garrera.horoscope.ui.pivot.YearlyZodiacPagerAdapter
import org.joda.time.DateTime
import org.json.JSONObject
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SectionsTest {

    @Before
    fun pauseFrames() = ShadowChoreographer.setPaused(true)

    /**
     * Fifty steps of 20 ms advance the looper by one second after each screen opens.
     */
    private fun idle() = repeat(50) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }

    /**
     * Each pair becomes a string extra. The screen is set up and idled before it is returned.
     */
    private fun <T : Activity> open(type: Class<T>, vararg extras: Pair<String, String>): T {
        val intent = Intent(ApplicationProvider.getApplicationContext(), type)
        extras.forEach { intent.putExtra(it.first, it.second) }
        return Robolectric.buildActivity(type, intent).setup().get().also { idle() }
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * The path is relative to the module directory Robolectric tests run in. Each asset maps a
     * sign key to an object whose "content" is the full reading.
     */
    private fun yearly(file: String, sign: String) =
        JSONObject(File("src/main/assets/yearly/$file.json").readText()).getJSONObject(sign).getString("content")

    /** The text shown under [id] on the yearly pager's current page, once the page has it. */
    private fun YearlyDataPagerActivity.shown(id: Int): String {
        val page = pagerAdapter.getDataView(pagerBinding.viewPager.currentItem)
        // Polls up to 300 rounds of a 5 ms sleep plus 20 ms of looper time, and returns once the
        // view is visible and not empty.
        repeat(300) {
            val view = page.findViewById<TextView>(id)
            if (view.isShown && view.text.isNotEmpty()) return view.text.toString()
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        throw AssertionError("yearly page not filled")
    }

    @Test
    fun yearlyZodiacShowsTheSignsTextForTheYear() {
        val activity = open(ZodiacYearlyDataPagerActivity::class.java, "sign_selected" to "leo")
        assertEquals("2026", activity.pagerAdapter.getPageTitle(0))
        // The first letter sits in the drop-cap view and the rest in the body, so joined they must
        // equal the asset text.
        assertEquals(yearly("zodiac_2026", "leo"), activity.shown(R.id.dropCapView) + activity.shown(R.id.bodyText))
    }

    @Test
    fun aYearlyReadingIsCopiedWholeWithItsFirstLetter() {
        val activity = open(ZodiacYearlyDataPagerActivity::class.java, "sign_selected" to "leo")
        activity.shown(R.id.bodyText)
        val page = activity.pagerAdapter.getDataView(activity.pagerBinding.viewPager.currentItem)
        (page.findViewById<android.view.View>(R.id.error_retry).parent as android.view.View).performLongClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 2, 2L)
        idle()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val copied = clipboard.primaryClip!!.getItemAt(0).text.toString()
        // The copy must end with a blank line and the full reading, drop-cap letter included.
        // Whatever precedes that is not checked.
        assertTrue(copied, copied.endsWith("\n\n" + yearly("zodiac_2026", "leo")))
    }

    @Test
    fun yearlyChineseShowsTheSignsTextAndTheYearsGeneralEntry() {
        val activity = open(ChineseYearlyDataPagerActivity::class.java, "sign_selected" to "rat")
        assertEquals(yearly("chinese_2026", "rat"), activity.shown(R.id.dropCapView) + activity.shown(R.id.bodyText))
        // A Chinese yearly page shows a second block holding the asset's "general" entry for the
        // year.
        assertEquals(yearly("chinese_2026", "general"),
            activity.shown(R.id.secondDropCapView) + activity.shown(R.id.secondBodyText))
    }

    @Test
    fun yearsComeFromRemoteConfigElseThisYearAndLast() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val config = File.createTempFile("yearly", ".json")
        fun years(value: String): List<String> {
            // The yearly_horoscopes value is itself a JSON string, so the inner object is
            // serialised before it is put into the outer one.
            config.writeText(JSONObject().put("yearly_horoscopes", JSONObject().put("zodiac", value).toString()).toString())
            FirRC.getInstance(context).fetch()
            val adapter = YearlyZodiacPagerAdapter(context, "leo")
            return (0 until adapter.count).map { adapter.getPageTitle(it).toString() }
        }
        // The property points remote config at the temp file. It is cleared in finally so later
        // tests do not read it.
        System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, config.path)
        try {
            // A plain year yields one page with that title.
            assertEquals(listOf("2025"), years("2025"))
            val now = DateTime.now().year
            // A value that is not just a year falls back to two pages, this year followed by last
            // year.
            assertEquals(listOf("$now", "${now - 1}"), years("2025 soon"))
        } finally {
            System.clearProperty(FirebaseRemoteConfig.FILE_PROPERTY)
        }
    }

    @Test
    fun characteristicsShowTheSignsFactsAndAssetText() {
        val activity = open(ZodiacCharacteristicsActivity::class.java, "sign_selected" to "leo")
        assertEquals("Leo, The Lion", activity.text(R.id.reading_title))
        val body = activity.text(R.id.reading_body)
        // The body starts with the facts line and then goes on with the asset text for the sign.
        assertTrue(body, body.startsWith("7/23 to 8/22 · element: fire · quality: fixed · ruler: the Sun"))
        assertTrue(body.contains("Leo is warm, proud and generous") && body.contains("Leos stubbornly cling"))
    }

    @Test
    fun compatibilityShowsThePairsReadingInEitherOrder() {
        val activity = open(CompatibilityDataActivity::class.java,
            "sign_selected" to "leo", "sign_selected_for_compatibility" to "aries")
        assertEquals("Leo and Aries", activity.text(R.id.reading_title))
        // The title keeps the order of the extras, while the text starts "Aries and Leo", so the
        // pair's reading is found whichever sign is given first.
        assertTrue(activity.text(R.id.reading_body).startsWith("Aries and Leo burn bright together"))
    }

    @Test
    fun druidShowsTheTreesReading() {
        val activity = open(DruidHoroscopeActivity::class.java, "sign_selected" to "birch")
        assertTrue(activity.text(R.id.reading_body).startsWith("Birch: elegant and modest"))
    }

    @Test
    fun longPressOffersSharingAndCopyPutsTheReadingOnTheClipboard() {
        val activity = open(DruidHoroscopeActivity::class.java, "sign_selected" to "oak")
        activity.findViewById<android.view.View>(R.id.reading_container).performLongClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The long-press menu offers three options, and index 2 copies.
        assertEquals(3, dialog.listView.adapter.count)
        dialog.listView.performItemClick(null, 2, 2L)
        idle()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val copied = clipboard.primaryClip!!.getItemAt(0).text.toString()
        // The copy is the title line, a blank line, then the reading.
        assertTrue(copied, copied.startsWith("Oak, druid horoscope\n\nOak: robust and courageous"))
    }
}
