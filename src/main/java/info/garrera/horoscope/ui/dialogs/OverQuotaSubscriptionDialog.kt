/*
 * Explains an over-quota favorites situation with a message supplied by the caller. The Update
 * subscription choice is handed back to the caller through positiveCompletion, and No runs no
 * action.
 */
package info.garrera.horoscope.ui.dialogs

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import info.garrera.horoscope.R

class OverQuotaSubscriptionDialog(context: Context, message: String, private val positiveCompletion: () -> Unit) : CustomAlertDialog(context) {
  init {
    setTitle("Too Many Favorites")
    setMessage(message)
    setButton(AlertDialog.BUTTON_POSITIVE, context.getString(R.string.update_subscription)) { dialog, which -> onPositive(this, dialog, which)}
    setButton(AlertDialog.BUTTON_NEGATIVE, context.getString(R.string.no)) { dialog, which -> onNegative(dialog, which)}
  }

  private fun onPositive(dialog: OverQuotaSubscriptionDialog, di: DialogInterface, which: Int) {
    // Called through the dialog reference passed as this in init, so the caller's lambda runs once
    // for each positive press.
    dialog.positiveCompletion()
  }

  private fun onNegative(di: DialogInterface, which: Int) {
    // do nothing
  }
}
