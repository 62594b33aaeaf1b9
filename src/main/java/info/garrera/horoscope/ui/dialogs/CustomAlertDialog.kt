/*
 * Wraps AlertDialog with chainable setters and a queue that keeps at most one of these dialogs on
 * screen across the whole process. show raises a shared flag or queues the dialog. onStop clears
 * the flag and shows the next queued dialog. For example, while A is showing, B.show() goes to the
 * back of the queue and C.showOrQueue() goes to the front, so C shows when A stops and B follows.
 */
package info.garrera.horoscope.ui.dialogs

import android.app.Activity
import android.content.Context
import android.content.DialogInterface

import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.appcompat.app.AlertDialog

import java.util.LinkedList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Suppress("MemberVisibilityCanBePrivate", "WeakerAccess")
open class CustomAlertDialog(
        val parentContext: Context
) : AlertDialog(parentContext)
{

    companion object {
        /**
         * The queue and flag live in the companion, so they are shared by every instance and
         * subclass.
         */
        private val pendingDialogs = LinkedList<CustomAlertDialog>()
        private val hasPendingDialogs get() = pendingDialogs.isNotEmpty()

        private var sDialogShowing = false
    }

    /**
     * positiveButton reads this when it is called, so disableAutoDismiss must come first in the
     * chain, as in the hard-update dialog.
     */
    private var autoDismiss = true

    fun disableAutoDismiss(): CustomAlertDialog {
        autoDismiss = false
        return this
    }

    fun setDismissAction(action: () -> Any?): CustomAlertDialog {
        // Replaces any dismiss listener set before, such as one set in a subclass constructor.
        setOnDismissListener { action() }
        return this
    }

    fun positiveButton(@StringRes resId: Int, function: (() -> Any?)? = null): CustomAlertDialog {
        setButton(DialogInterface.BUTTON_POSITIVE, parentContext.getString(resId)) {_, _ ->
            function?.invoke()
        }

        // With auto-dismiss off, the button's own click listener is replaced so a click runs
        // function without dismissing. The button exists only once the dialog is shown.
        if (!autoDismiss) {
            setOnShowListener {
                getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                    function?.invoke()
                }
            }
        }

        return this
    }

    /**
     * Adds an OK button that closes the dialog, its text drawn in the given style.
     */
    fun withOkButton(@StyleRes textStyle: Int): CustomAlertDialog {
        // getButton can return null, hence the safe call.
        setOnShowListener { getButton(DialogInterface.BUTTON_POSITIVE)?.setTextAppearance(textStyle) }
        return positiveButton(android.R.string.ok)
    }

    fun showOrQueue(): Unit = if (sDialogShowing) {
        // addFirst puts this dialog ahead of any dialog queued by show.
        pendingDialogs.addFirst(this)
    } else {
        show()
    }

    fun setTitleResource(@StringRes resId: Int): CustomAlertDialog {
        setTitle(resId)
        return this
    }

    fun setTitleText(text: CharSequence): CustomAlertDialog {
        setTitle(text)
        return this
    }

    override fun onStop() {
        // The flag is cleared first, so the queued dialog's show call can take the free slot.
        sDialogShowing = false
        if (hasPendingDialogs) {
            pendingDialogs.poll()?.show()
        }
        super.onStop()
    }

    @Synchronized
    override fun show() {
        if (sDialogShowing) {
            pendingDialogs.add(this)
        } else {
            // If the parent Activity is finishing, nothing is shown or queued and the flag stays
            // down.
            if ((parentContext as? Activity)?.isFinishing != true) {
                sDialogShowing = true
                // The real show runs on the main dispatcher, so calls from other threads still
                // reach the UI thread.
                CoroutineScope(Dispatchers.Main).launch {
                    super@CustomAlertDialog.show()
                }
            }
        }
    }

    fun withCancelable(cancelable: Boolean): CustomAlertDialog {
        setCancelable(cancelable)
        return this
    }

    fun setMessageResource(@StringRes resId: Int): CustomAlertDialog {
        // Resolves the string at once rather than when the dialog appears.
        setMessage(parentContext.getString(resId))
        return this
    }

    fun setMessageText(text: CharSequence): CustomAlertDialog {
        setMessage(text)
        return this
    }

    fun negativeButton(@StringRes resId: Int, function: (() -> Any?)? = null): CustomAlertDialog {
        setButton(DialogInterface.BUTTON_NEGATIVE, parentContext.getString(resId)) {_, _ ->
            function?.invoke()
        }

        return this
    }
}
