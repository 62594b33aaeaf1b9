package info.garrera.horoscope.activity

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import info.garrera.horoscope.R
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

    private fun idle() = repeat(50) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }

    private fun <T : Activity> open(type: Class<T>, vararg extras: Pair<String, String>): T {
        val intent = Intent(ApplicationProvider.getApplicationContext(), type)
        extras.forEach { intent.putExtra(it.first, it.second) }
        return Robolectric.buildActivity(type, intent).setup().get().also { idle() }
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun characteristicsShowTheSignsFactsAndAssetText() {
        val activity = open(ZodiacCharacteristicsActivity::class.java, "sign_selected" to "leo")
        assertEquals("Leo, The Lion", activity.text(R.id.reading_title))
        val body = activity.text(R.id.reading_body)
        assertTrue(body, body.startsWith("7/23 to 8/22 · element: fire · quality: fixed · ruler: the Sun"))
        assertTrue(body.contains("Leo is warm, proud and generous") && body.contains("Leos stubbornly cling"))
    }

    @Test
    fun compatibilityShowsThePairsReadingInEitherOrder() {
        val activity = open(CompatibilityDataActivity::class.java,
            "sign_selected" to "leo", "sign_selected_for_compatibility" to "aries")
        assertEquals("Leo and Aries", activity.text(R.id.reading_title))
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
        assertEquals(3, dialog.listView.adapter.count)
        dialog.listView.performItemClick(null, 2, 2L)
        idle()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val copied = clipboard.primaryClip!!.getItemAt(0).text.toString()
        assertTrue(copied, copied.startsWith("Oak, druid horoscope\n\nOak: robust and courageous"))
    }
}
