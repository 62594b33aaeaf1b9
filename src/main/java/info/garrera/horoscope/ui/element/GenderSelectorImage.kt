package info.garrera.horoscope.ui.element

import android.content.Context
import android.util.AttributeSet
import info.garrera.horoscope.listener.OnSelectedListener
import info.garrera.horoscope.ui.dialogs.GenderChangeConfirmationDialog

/**
 * Needed to select appropriate gender image
 */
class GenderSelectorImage @JvmOverloads constructor(context: Context,
                                                    attrs: AttributeSet? = null):
        androidx.appcompat.widget.AppCompatImageView(context, attrs) {

    private var selected = false
    private var selectedListener: OnSelectedListener? = null
    /**
     * Must be set through setCompanionView before select() or setSelected() run; an unset lateinit
     * property throws on access.
     */
    private lateinit var companionView: GenderSelectorImage

    private fun deselect() {
        selected = false
        alpha = 0.4f
    }

    fun select() {
        selected = true
        alpha = 1.0f
        // Deselecting the partner keeps at most one of the pair selected. deselect() does not call
        // the partner's listener.
        companionView.deselect()

        selectedListener?.onSelected()
    }

    fun setSelectedListener(listener: OnSelectedListener) {
        this.selectedListener = listener
    }

    /**
     * Selects this image, either immediately or after a confirmation dialog
     */
    fun trySelect(value: Boolean, selectImmediate: Boolean) {
        // A value of false never deselects, and an already selected image ignores the request.
        if(selected && value){
            return
        }
        else if (!selected && value) {
            if(selectImmediate) {
                select()
            }
            else {
                // Non-immediate selection is handed to the confirmation dialog along with this
                // view.
                GenderChangeConfirmationDialog(context, this).show()
            }
        }
    }

    /**
     * This is needed to allow the user only to select one of the genders.
     */
    fun setCompanionView(companionView: GenderSelectorImage) {
        this.companionView = companionView
        setOnClickListener { view ->
            if(!selected && !companionView.selected) {
                trySelect(true, true)
            }
            else {
                isSelected = true
            }
        }
    }

    override fun setSelected(value: Boolean) {
        /* Note that companion view has to be not null since we use the setSelected
        method -> it calls setSelected of the view */
        trySelect(value, false)
    }
}
