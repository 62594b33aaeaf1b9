/*
 * A LinearLayout that shows the note for one content id in one of three forms: an icon when there
 * is no note, a read view, or an editor. Which form shows depends on a NoteWidgetState. initialize
 * must be called first: it creates both storages and requests the stored note, and the storage's
 * listener hands the result to onNoteLoaded. onNoteLoaded makes the widget visible and either
 * reopens a saved draft in the editor or shows the stored text. Every state change goes through
 * setState, which redraws through updateView, while setCurrentNote picks EMPTY or READ from the
 * text. saveNote writes currentNote only when it differs from the text last loaded.
 */
package info.garrera.horoscope.ui.element.notes

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import info.garrera.horoscope.activity.BaseActivity
import info.garrera.horoscope.databinding.NoteWidgetBinding
import info.garrera.horoscope.eventbus.NoteRemovedBusEvent
import info.garrera.horoscope.listener.OnNoteCompleteListener
import info.garrera.horoscope.notes.NotesDraftLocalStorage
import info.garrera.horoscope.notes.NotesStorage
import info.garrera.horoscope.subscriptions.SubscriptionsManager
import info.garrera.rx.KBus
import timber.log.Timber

class NoteWidget(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    /**
     * Both storages are created in initialize, which also sets contentId, and every use below is
     * guarded by a non-null contentId.
     */
    private lateinit var noteDraftStorage: NotesDraftLocalStorage
    private lateinit var noteStorage: NotesStorage
    private val binding: NoteWidgetBinding = NoteWidgetBinding.inflate(LayoutInflater.from(context), this, true)
    private var contentId: String? = null
    /**
     * The text last delivered by the storage load, which saveNote compares against to skip
     * unchanged saves.
     */
    private var savedNote: String? = null
    /**
     * The text shown in the read view and handed to the editor; it is changed only through
     * setCurrentNote.
     */
    private var currentNote: String? = null
    var startNoteEditingCompletion: (() -> Unit)? = null
    var endNoteEditingCompletion: (() -> Unit)? = null

    /**
     * This property keeps no value of its own and forwards straight to the editor's callback.
     */
    var noteEditingChangeCompletion: ((Boolean) -> Unit)?
        get() = binding.editView.noteChangedCompletion
        set(value) {
            binding.editView.noteChangedCompletion = value
        }

    var noteHeightChangedCompletion: (() -> Unit)?
        get() = binding.editView.noteHeightChangedCompletion
        set(value) {
            binding.editView.noteHeightChangedCompletion = value
        }

    /**
     * Starts as DISABLED, so all three child views stay hidden until a note is loaded.
     */
    private var state = NoteWidgetState.DISABLED

    private fun onEditClicked(v: View?) {
        startEditing()
    }

    private fun onNoteLoaded(result: String?) {
        loadNote(result)
    }

    private fun onNoteRemoved() {
        removeNote()
    }

    private fun clearDraft() {
        contentId?.let { noteDraftStorage.removeNote(it) }
    }

    private fun showEditor() {
        binding.iconImage.visibility = GONE
        binding.readView.visibility = GONE
        binding.editView.visibility = VISIBLE
        binding.editView.setNote(currentNote)
        startNoteEditingCompletion?.invoke()
    }

    /**
     * This is null outside editing, so saveDraft stores nothing unless the editor is open.
     */
    private val draftNote: String?
        get() {
            return if (isEditing) {
                binding.editView.getNote()
            } else {
                null
            }
        }

    /**
     * The state is rebuilt from currentNote, not from the editor text, so edits that were not
     * committed disappear from the view. Clearing the draft stops a later load from reopening the
     * editor.
     */
    private fun endEditing() {
        setState(stateFor(currentNote))
        clearDraft()
        binding.editView.hideKeyboard()
        endNoteEditingCompletion?.invoke()
    }

    /**
     * Nothing happens until initialize has set contentId. A draft wins over the loaded note: with
     * stored "a" and draft "b", currentNote becomes "b" and editing starts. savedNote stays "a",
     * so a later saveNote sees a change and writes "b".
     */
    private fun loadNote(note: String?) {
        contentId?.let {
            visibility = VISIBLE
            savedNote = note

            val draft = noteDraftStorage.getNote(it)
            if (draft != null) {
                setCurrentNote(draft)
                Timber.d("Loaded draft $draft")
                startEditing()
            } else {
                setCurrentNote(note)
            }
        }
    }

    private fun updateView() {
        when (state) {
            NoteWidgetState.DISABLED -> {
                showDisabled()
            }
            NoteWidgetState.EMPTY -> {
                showEmpty()
            }
            NoteWidgetState.READ -> {
                showRead()
            }
            NoteWidgetState.EDITING -> {
                showEditor()
            }
        }
    }

    private fun showDisabled() {
        binding.iconImage.visibility = GONE
        binding.readView.visibility = GONE
        binding.editView.visibility = GONE
    }

    private fun showEmpty() {
        binding.iconImage.visibility = VISIBLE
        binding.readView.visibility = GONE
        binding.editView.visibility = GONE
    }

    private fun showRead() {
        binding.iconImage.visibility = GONE
        binding.readView.visibility = VISIBLE
        binding.editView.visibility = GONE
        binding.readView.note = currentNote
    }

    private fun removeNote() {
        // The event carries the old text, so it is posted before clearing; if there is no note,
        // nothing is posted.
        currentNote?.let { KBus.post(NoteRemovedBusEvent(this, it)) }

        setCurrentNote(null)
    }

    /**
     * Set current note
     * We can also set null to it
     *
     */
    private fun setCurrentNote(note: String?) {
            currentNote = note
            setState(stateFor(note))
    }

    /**
     * This redraws even when the state is unchanged; init relies on that to apply the initial
     * DISABLED layout.
     */
    private fun setState(value: NoteWidgetState) {
        state = value
        updateView()
    }

    /**
     * The check does not trim, so "" gives EMPTY but " " gives READ.
     */
    private fun stateFor(text: String?): NoteWidgetState {
        return if (text.isNullOrEmpty()) {
            NoteWidgetState.EMPTY
        } else {
            NoteWidgetState.READ
        }
    }

    fun finishEditing() {
        endEditing()
    }

    val isEditing: Boolean
        get() = state == NoteWidgetState.EDITING

    fun isTouchInEditor(x: Int, y: Int): Boolean {
        if (isEditing) {
            return binding.editView.isInputInRange(x, y)
        }
        return false
    }

    /**
     * The loaded note arrives through the listener, which routes it to onNoteLoaded.
     */
    fun initialize(contentId: String) {
        this.contentId = contentId
        noteDraftStorage = NotesDraftLocalStorage(context)
        noteStorage = NotesStorage().apply {
            getNote(context, contentId, object : OnNoteCompleteListener {
                override fun onNoteComplete(result: String?) {
                    this@NoteWidget.onNoteLoaded(result)
                }
            })
        }
    }

    /**
     * Strings are compared by content, so two nulls skip the save. After a removal, currentNote is
     * null while savedNote is, say, "x", so null is passed to saveNote.
     */
    fun saveNote() {
        // check if note has been changed or not?

        if (currentNote == savedNote) {
            Timber.d("Notes -> No changes to save")
            return
        }

        contentId?.let {
            Timber.d("Notes -> Saving")
            noteStorage.saveNote(currentNote, it)
        } ?: Timber.d("Notes -> ContentID is not initialized")
    }

    /**
     * The early return skips the log line; the log is reached whenever either contentId or
     * draftNote is null.
     */
    fun saveDraft() {
        Timber.d("Notes -> Try to save draft content")
        contentId?.let { id ->
            draftNote?.let {
                noteDraftStorage.putNote(it, id)
                return
            }
        }
        Timber.d("Notes -> Content is not inited")
    }

    /**
     * Nothing happens unless the widget is editing and the editor reports that the note can be
     * saved. setCurrentNote already moves the state to EMPTY or READ, and endEditing then applies
     * the same state, clears the draft and hides the keyboard.
     */
    fun commitEditing() {
        if (!isEditing) {
            return
        }

        if (!binding.editView.canSaveNote) {
            return
        }

        setCurrentNote(binding.editView.getNote())
        endEditing()
    }

    private fun onCreate() {
        binding.iconImage.setOnClickListener { v: View? -> onEditClicked(v) }
        binding.readView.editNoteCompletion = { startEditing() }
        binding.readView.removeNoteCompletion = { onNoteRemoved() }
    }

    /**
     * Editing opens only for a subscription level above zero; otherwise the context must be a
     * BaseActivity so the offer can be shown.
     */
    fun startEditing() {
        val instance = SubscriptionsManager.getInstance(context)
        if (instance.subscriptionLevel()  > 0) {
            setState(NoteWidgetState.EDITING)
        } else {
            (context as BaseActivity).showSubscriptionOffer()
        }
    }

    fun setNote(note: String) {
        setCurrentNote(note)
    }

    /**
     * binding is inflated by its property initializer, which runs before this block, so the
     * listeners can attach to existing views.
     */
    init {
        onCreate()
        setState(state) // initial state
    }
}
