package info.garrera.horoscope.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.beldadex.android.ui.element.SubscriptionSheetView
import info.garrera.horoscope.R
import info.garrera.horoscope.activity.FavoritesListActivity
import info.garrera.horoscope.eventbus.NoteRemovedBusEvent
import info.garrera.horoscope.listener.OnNoteCompleteListener
import info.garrera.horoscope.notes.NotesStorage
import info.garrera.horoscope.subscriptions.SubscriptionsManager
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
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NoteWidgetTest {
    private val activity by lazy { Robolectric.buildActivity(FavoritesListActivity::class.java).setup().get() }

    @Before
    fun pauseFrames() = ShadowChoreographer.setPaused(true)

    private fun idle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }

    /** The widget of a reading opened anew, loaded from storage. */
    private fun open(): NoteWidget {
        val widget = NoteWidget(activity, Robolectric.buildAttributeSet().build())
        activity.baseBinding.mainContainer.addView(widget)
        widget.initialize("daily_leo_1")
        idle()
        return widget
    }

    private fun stored(): String? {
        var result: String? = "unread"
        NotesStorage().getNote(activity, "daily_leo_1", object : OnNoteCompleteListener {
            override fun onNoteComplete(result2: String?) {
                result = result2
            }
        })
        idle()
        return result
    }

    private fun edit(widget: NoteWidget, text: String) {
        widget.findViewById<EditText>(R.id.noteEditText).setText(text)
        widget.commitEditing()
    }

    @Test
    fun aSubscriberAddsReadsEditsAndRemovesANote() {
        val subscriptions = SubscriptionsManager.getInstance(activity)
        idle()
        subscriptions.onPurchasesUpdated(setOf("sub2022.flex.s"))
        val first = open()
        first.findViewById<View>(R.id.iconImage).performClick()
        edit(first, "x".repeat(501))
        assertTrue(first.isEditing)
        edit(first, "first")
        first.saveNote()
        assertEquals("first", stored())

        val second = open()
        assertEquals("first", second.findViewById<TextView>(R.id.noteText).text.toString())
        second.findViewById<View>(R.id.readIconImage).performClick()
        edit(second, "second")
        second.saveNote()
        assertEquals("second", stored())
        var removed: Any? = null
        KBus.subscribe<NoteRemovedBusEvent>(this) { removed = it.note }
        second.findViewById<View>(R.id.shareImage).performClick()
        second.saveNote()
        idle()
        KBus.unsubscribe(this)
        assertEquals("second", removed)
        assertNull(stored())
    }

    @Test
    fun anUnsavedEditComesBackAsADraft() {
        SubscriptionsManager.getInstance(activity).onPurchasesUpdated(setOf("sub2022.flex.s"))
        val first = open()
        first.findViewById<View>(R.id.iconImage).performClick()
        first.findViewById<EditText>(R.id.noteEditText).setText("draft")
        first.saveDraft()
        val second = open()
        assertTrue(second.isEditing)
        assertEquals("draft", second.findViewById<EditText>(R.id.noteEditText).text.toString())
        assertNull(stored())
    }

    @Test
    fun withoutSubscriptionAddingOpensTheOffer() {
        val widget = open()
        widget.findViewById<View>(R.id.iconImage).performClick()
        assertFalse(widget.isEditing)
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        val sheet = (0 until content.childCount).map { content.getChildAt(it) }.filterIsInstance<SubscriptionSheetView>().single()
        KBus.unsubscribe(sheet)
    }
}
