/*
 * Drives PreferencesActivity row by row under Robolectric with choreographer frames paused. The
 * screen moves only when idle steps advance the main looper in 20 ms slices. Picker rows go
 * through pick, which opens the carousel, scrolls to a card and taps its preview. Results are read
 * back from PrefHandler, KBus events, started intents and the dialogs Robolectric records.
 */
package info.garrera.horoscope.settings

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.beldadex.android.ui.element.CarouselSelectionView
import com.beldadex.android.ui.element.DarkHighlighter
import info.garrera.horoscope.R
import info.garrera.horoscope.activity.PreferencesActivity
import info.garrera.horoscope.appsettings.PrefHandler
import info.garrera.horoscope.eventbus.SignHintPreferenceUpdatedEvent
import info.garrera.horoscope.ui.dialogs.AboutDialog
import info.garrera.horoscope.ui.dialogs.RateMeDialog
import info.garrera.horoscope.ui.dialogs.CustomAlertDialog
import info.garrera.horoscope.eventbus.ThemeUpdatedEventBusEvent
import info.garrera.horoscope.themes.Themes
import info.garrera.rx.KBus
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
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PreferencesScreenTest {

    private lateinit var activity: PreferencesActivity

    /**
     * A getter, so it resolves PrefHandler for whatever activity the launch assigned.
     */
    private val prefs get() = PrefHandler.getInstance(activity)

    @Before
    fun launch() {
        ShadowChoreographer.setPaused(true)
        activity = Robolectric.buildActivity(PreferencesActivity::class.java).setup().get()
    }

    /**
     * The default 60 steps advance 1.2 s of looper time.
     */
    private fun idle(steps: Int = 60) = repeat(steps) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }

    /** Opens the picker behind [row] and taps the card at [position]. */
    private fun pick(row: View, position: Int) {
        row.performClick()
        idle()
        val carousel = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // Checks the list sits two levels under a CarouselSelectionView, so the intended picker
        // opened.
        assertTrue(carousel.parent.parent is CarouselSelectionView)
        // Scrolling first gives the position a laid-out view holder;
        // findViewHolderForAdapterPosition returns null for cards not laid out.
        carousel.scrollToPosition(position)
        idle()
        carousel.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.preview_container).performClick()
        idle()
    }

    private fun nextIntent(): Intent = shadowOf(activity).nextStartedActivity!!

    /**
     * The started intent carries the real target under EXTRA_INTENT, as a chooser intent does.
     */
    private fun chosen(intent: Intent): Intent = intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!

    @Test
    fun signHintToggleStoresItsPrefAndTellsTheCells() {
        val events = ArrayList<SignHintPreferenceUpdatedEvent>()
        KBus.subscribe<SignHintPreferenceUpdatedEvent>(this) { events.add(it) }
        // The hint starts visible, so one tap must turn it off.
        assertTrue(prefs.isSignHintVisible())
        activity.items.toggleItem.performClick()
        idle()
        assertFalse(prefs.isSignHintVisible())
        // single() also fails unless exactly one event was posted.
        assertFalse(events.single().isHintVisible())
        KBus.unsubscribe(this)
    }

    @Test
    fun themeCardTapPostsTheThemeChange() {
        // Open screens answer the event with recreate(), which Robolectric's controller can't follow here.
        KBus.disposables().keys.toList().forEach { KBus.unsubscribe(it) }
        val events = ArrayList<ThemeUpdatedEventBusEvent>()
        KBus.subscribe<ThemeUpdatedEventBusEvent>(this) { events.add(it) }
        pick(activity.items.valueItem, 1)
        KBus.unsubscribe(this)
        // Cards follow the order of the Themes list, so card 1 carries the code of themes[1].
        assertEquals(Themes.getInstance(activity).themes[1].code, events.single().newThemeID)
    }

    @Test
    fun fontSizeCardTapStoresTheSizeAndShowsItsName() {
        // Card 4 is scrolled into place before the tap, since it may lie past the visible cards.
        pick(activity.items.valueItemTwo, 4)
        assertEquals(24f, prefs.fontSize)
        assertEquals("Extra large", activity.items.valueItemTwo.prefItemBinding.labelThree.text.toString())
    }

    @Test
    fun darkBackgroundCardTapSetsTheHighlighterDrawable() {
        pick(activity.items.valueItemThree, 2)
        assertEquals("medium", prefs.getString("darkBackground", null))
        // Drawables are compared by the resource they were created from, since each lookup gives a
        // separate instance.
        assertEquals(
            shadowOf(activity.getDrawable(R.drawable.dark_background_for_text_medium)).createdFromResId,
            shadowOf(DarkHighlighter(activity).backgroundDrawable).createdFromResId
        )
    }

    @Test
    fun aboutOpensWithLinksAndStore() {
        activity.items.prefItem.performClick()
        idle()
        val about = ShadowDialog.getLatestDialog() as AboutDialog
        about.findViewById<View>(R.id.first_text_view)!!.performClick()
        // nextIntent pops started intents in order and fails on none, so each tap must start
        // exactly one.
        assertEquals(activity.getString(R.string.app_homepage), nextIntent().dataString)
        about.findViewById<View>(R.id.fourth_rounded_button)!!.performClick()
        assertEquals("market://details?id=${activity.packageName}", nextIntent().dataString)
        about.dismiss()
        idle()
    }

    @Test
    fun rateYesThenYesStoresTheAnswerAndOpensTheStore() {
        // Yes on the rating dialog opens a second CustomAlertDialog. Its yes both stores the
        // answer and opens the store.
        activity.items.itemTwo.performClick()
        idle()
        (ShadowDialog.getLatestDialog() as RateMeDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        (ShadowDialog.getLatestDialog() as CustomAlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(6090800, prefs.getInt("rated_using_rate_me", 0))
        assertEquals(6090800, prefs.getInt("last_version_rate_me_was_shown_in", 0))
        assertEquals("market://details?id=${activity.packageName}", nextIntent().dataString)
    }

    @Test
    fun contactWritesToTheContactAddress() {
        activity.items.itemThree.performClick()
        // Contact starts a chooser, so the mail intent is unwrapped first.
        val mail = chosen(nextIntent())
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:" + activity.getString(R.string.contact_email), mail.dataString)
    }

    @Test
    fun tenQuickTapsAskForThePasswordAndAWrongOneKeepsThemLocked() {
        // Each tap is followed by six 20 ms steps, so the ten taps span 1.2 s of looper time.
        repeat(10) {
            activity.items.multiClickItem.performClick()
            idle(6)
        }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The password field is found by walking the dialog's view tree.
        findEdit(dialog.window!!.decorView)!!.setText("guess")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // With a default of true, a missing key also fails, so the wrong password must leave the
        // flag stored as false.
        assertFalse(prefs.getBoolean("developer_options_unlocked", true))
    }

    /**
     * Searches depth first and returns the first EditText it meets.
     */
    private fun findEdit(v: View): EditText? = when (v) {
        is EditText -> v
        is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findEdit(v.getChildAt(it)) }
        else -> null
    }
}
