/*
 * Displays a saved note with a "length / limit" counter and forwards remove and edit taps to
 * callbacks set by the owner.
 */
package info.garrera.horoscope.ui.element.notes

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import info.garrera.horoscope.databinding.NoteWidgetReadViewBinding
import info.garrera.horoscope.subscriptions.SubscriptionsManager

class NoteReadView : LinearLayout {
    var removeNoteCompletion: (() -> Unit)? = null
    var editNoteCompletion: (() -> Unit)? = null

    private var binding: NoteWidgetReadViewBinding = NoteWidgetReadViewBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        // The share image triggers removal, and the icon image triggers editing.
        binding.shareImage.setOnClickListener { onRemoveClicked(it) }
        binding.iconImage.setOnClickListener { onEditClicked(it) }
    }

    private fun onRemoveClicked(view: View) {
        removeNoteCompletion?.invoke()
    }

    private fun onEditClicked(view: View) {
        editNoteCompletion?.invoke()
    }

    private val currentSymbolsCount: Int
        get() {
            return binding.noteText.text.toString().length
        }

    /**
     * E.g. a 42-character note with a limit of 500 reads "42 / 500", uncoloured, unlike the
     * editor's counter.
     */
    private fun buildCountText(): String {
        return "$currentSymbolsCount / ${SubscriptionsManager.getInstance(context).currentNoteSizeLimit}"
    }

    private fun updateCounter() {
        // The count text goes into counterText.
        binding.counterText.text = buildCountText()
    }

    var note: String?
        get() = binding.noteText.text.toString()
        set(note) {
            binding!!.noteText.setText(note)
            updateCounter()
        }
}
