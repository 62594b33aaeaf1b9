/*
 * Robolectric tests of the note widget on FavoritesDetailsActivity: a subscriber adds, edits and
 * removes a note, an unsaved edit returns as a draft, and a free user gets the subscription sheet
 * instead of an editor. Each test adds one favorite for the date "2020-01-05" and sign "leo", so
 * the note key is "2020-01-05_leo". open() can be called more than once per test, and each call
 * replaces the screen that activity reads. stored() reads the note straight from NotesStorage,
 * independent of the widget.
 */
package info.garrera.horoscope.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.beldadex.android.ui.element.SubscriptionSheetView
import info.garrera.horoscope.R
import info.garrera.horoscope.HoroscopeApplication
import info.garrera.horoscope.activity.FavoritesDetailsActivity
import info.garrera.horoscope.favorites.FavoritesStorage
import info.garrera.horoscope.eventbus.NoteRemovedBusEvent
import info.garrera.horoscope.listener.OnNoteCompleteListener
import info.garrera.horoscope.notes.NotesStorage
import info.garrera.horoscope.subscriptions.SubscriptionsManager
import info.garrera.horoscope.subscriptions.SubscriptionsStorage
import info.garrera.horoscope.ui.element.notes.NoteWidget
import info.garrera.rx.KBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** The note widget under a favorite's reading in FavoritesDetailsActivity, its one host. */
@RunWith(RobolectricTestRunner::class)
class NoteWidgetTest {
    private val app = HoroscopeApplication.instance
    private lateinit var screen: ActivityController<FavoritesDetailsActivity>
    /**
     * A getter, so after a second open() it returns the new screen.
     */
    private val activity get() = screen.get()

    @Before
    fun pauseFrames() {
        ShadowChoreographer.setPaused(true)
        // Written on a worker thread and joined, so the favorite exists before any screen opens.
        Thread { FavoritesStorage.add("uid", "2020-01-05", "leo", "text") }.apply { start(); join() }
    }

    /**
     * Ten 20 ms steps, 200 ms of looper time per call.
     */
    private fun idle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }

    /** The widget of the favorite opened anew, its note loaded from storage. */
    private fun open(): NoteWidget {
        screen = Robolectric.buildActivity(FavoritesDetailsActivity::class.java,
            Intent(app, FavoritesDetailsActivity::class.java).putExtra("request_interval", "2020-01-05")).setup()
        repeat(100) {
            idle()
            // A filled body means the favorite has loaded; one more idle lets its note load into
            // the widget.
            if (activity.findViewById<TextView>(R.id.bodyText).text.isNotEmpty()) return activity.findViewById<NoteWidget>(R.id.noteWidget).also { idle() }
            Thread.sleep(10)
        }
        throw AssertionError("the favorite was not shown")
    }

    /** A subscriber once the start's own purchase check is done. */
    private fun subscribe() {
        // Up to 500 rounds while no validation time is stored; once one is, the remaining rounds
        // do nothing.
        repeat(500) { if (SubscriptionsStorage(app).getLastValidationTime() == 0L) { idle(); Thread.sleep(10) } }
        // Set after the start-up check, so that check can't undo it.
        SubscriptionsManager.getInstance(app).onPurchasesUpdated(setOf("sub2022.flex.s"))
    }

    private fun stored(): String? {
        // "unread" tells a callback that never came apart from a stored null.
        var result: String? = "unread"
        NotesStorage().getNote(activity, "2020-01-05_leo", object : OnNoteCompleteListener {
            override fun onNoteComplete(result2: String?) {
                result = result2
            }
        })
        // Idling lets the storage callback deliver its answer.
        idle()
        return result
    }

    private fun edit(widget: NoteWidget, text: String) {
        widget.findViewById<EditText>(R.id.noteEditText).setText(text)
        // The edit takes effect only when committed.
        widget.commitEditing()
    }

    @Test
    fun aSubscriberAddsReadsEditsAndRemovesANote() {
        subscribe()
        val first = open()
        first.findViewById<View>(R.id.iconImage).performClick()
        // A 501-character text is refused, and the widget stays in editing mode.
        edit(first, "x".repeat(501))
        assertTrue(first.isEditing)
        edit(first, "first")
        first.saveNote()
        assertEquals("first", stored())

        val second = open()
        // A fresh screen shows the note saved by the first one.
        assertEquals("first", second.findViewById<TextView>(R.id.noteText).text.toString())
        second.findViewById<View>(R.id.readIconImage).performClick()
        edit(second, "second")
        second.saveNote()
        assertEquals("second", stored())
        var removed: Any? = null
        KBus.subscribe<NoteRemovedBusEvent>(this) { removed = it.note }
        // The share-image click followed by saveNote removes the note and posts its old text on
        // the bus.
        second.findViewById<View>(R.id.shareImage).performClick()
        second.saveNote()
        idle()
        KBus.unsubscribe(this)
        assertEquals("second", removed)
        assertNull(stored())
    }

    @Test
    fun anUnsavedEditComesBackAsADraft() {
        subscribe()
        val first = open()
        first.findViewById<View>(R.id.iconImage).performClick()
        first.findViewById<EditText>(R.id.noteEditText).setText("draft")
        // Pausing without saving leaves the text as a draft.
        screen.pause()
        val second = open()
        assertTrue(second.isEditing)
        assertEquals("draft", second.findViewById<EditText>(R.id.noteEditText).text.toString())
        // The draft is held apart from the stored note, which is still absent.
        assertNull(stored())
    }

    @Test
    fun withoutSubscriptionAddingOpensTheOffer() {
        val widget = open()
        widget.findViewById<View>(R.id.iconImage).performClick()
        assertFalse(widget.isEditing)
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        // single() fails unless exactly one sheet was attached.
        val sheet = (0 until content.childCount).map { content.getChildAt(it) }.filterIsInstance<SubscriptionSheetView>().single()
        // The sheet stays on the static bus otherwise and would outlive this test.
        KBus.unsubscribe(sheet)
    }
}
