/*
 * Edits a note while showing a live "count / limit" counter, where the limit comes from the
 * current subscription. Every text change, including those from setNote, goes through the watcher
 * to updateCounter. updateCounter redraws the counter, reports through noteChangedCompletion
 * whether the note fits, and calls noteHeightChangedCompletion when the input's height has
 * changed. Callers set both callbacks and read canSaveNote or getNote when saving.
 */
package info.garrera.horoscope.ui.element.notes

import android.content.Context
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import com.beldadex.extensions.view.containsScreenPoint
import info.garrera.horoscope.R
import info.garrera.horoscope.databinding.NoteWidgetEditViewBinding
import info.garrera.horoscope.subscriptions.SubscriptionsManager

class NoteEditView(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    var noteChangedCompletion: ((Boolean) -> Unit)? = null
    var noteHeightChangedCompletion: (() -> Unit)? = null

    private var binding: NoteWidgetEditViewBinding = NoteWidgetEditViewBinding.inflate(LayoutInflater.from(context), this, true)
    private var lastHeight = 0

    private val currentSymbolsCount: Int
        get() {
            return binding.noteEditText!!.text.toString().length
        }

    /**
     * A note exactly at the limit is still savable; one character over is not.
     */
    val canSaveNote: Boolean
        get() {
            val allowedNotesLen = SubscriptionsManager.getInstance(context).currentNoteSizeLimit
            return currentSymbolsCount <= allowedNotesLen
        }

    fun getNote(): String? {
        return binding.noteEditText!!.text.toString()
    }

    fun setNote(note: String?) {
        binding.noteEditText!!.setText(note)
        // setText has already fired the watcher, so the counter is up to date before the input
        // takes focus with the cursor at the end.
        focusAndShowKeyboard()
    }

    /**
     * E.g. 120 characters against a limit of 100 gives "120 / 100", with "120" in red and " / 100"
     * in blue-gray; within the limit the whole text is blue-gray.
     */
    private fun buildSymbolCountText(): Spannable {
        val limitColor = resources.getColor(R.color.blue_gray)
        val overflowColor = resources.getColor(R.color.red_500)
        val spannable: Spannable
        val color = if (canSaveNote) limitColor else overflowColor
        val symbolsStr = currentSymbolsCount.toString()
        val text = symbolsStr + " / "  + SubscriptionsManager.getInstance(context).currentNoteSizeLimit
        spannable = SpannableString(text)
        spannable.setSpan(ForegroundColorSpan(color), 0, symbolsStr.length, 0)
        spannable.setSpan(ForegroundColorSpan(limitColor), symbolsStr.length, text.length, 0)
        return spannable
    }

    private fun focusAndShowKeyboard() {
        val editText = binding.noteEditText
        editText!!.requestFocus()
        editText.setSelection(editText.text.length)
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun checkHeightChanged() {
        // Height comes from the last layout pass, so a change caused by the current edit may only
        // be seen on a later call.
        if (lastHeight != binding.noteEditText!!.height) {
            lastHeight = binding.noteEditText!!.height
            noteHeightChangedCompletion?.invoke()
        }
    }

    private fun updateCounter() {
        binding.counterText!!.text = buildSymbolCountText()
        noteChangedCompletion?.invoke(canSaveNote)
        checkHeightChanged()
    }

    fun hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(binding.noteEditText!!.windowToken, 0)
    }

    fun isInputInRange(x: Int, y: Int): Boolean {
       return binding.noteEditText.containsScreenPoint(x, y)
    }

    /**
     * Must stay below the binding initializer, which runs first. lastHeight starts from the
     * input's height at construction, before any layout.
     */
    init {
        binding.noteEditText!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateCounter()
            }
        })
        val editText = binding.noteEditText
        lastHeight = editText!!.height
    }

}
