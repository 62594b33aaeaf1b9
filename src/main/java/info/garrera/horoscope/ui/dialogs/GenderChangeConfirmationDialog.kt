/*
 * Asks the user to confirm a gender change before applying it. Yes calls select() on the given
 * GenderSelectorImage, Cancel leaves it untouched, and the back button cannot dismiss the dialog.
 */
package info.garrera.horoscope.ui.dialogs

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import info.garrera.horoscope.R
import info.garrera.horoscope.ui.element.GenderSelectorImage

class GenderChangeConfirmationDialog(context: Context, genderSelector: GenderSelectorImage): CustomAlertDialog(context) {
  init {
    setCancelable(false) // disable cancel on back button press
    setTitle(R.string.update_gender_title)
    setMessage("Are you sure you would like to update the gender?")
    setButton(AlertDialog.BUTTON_POSITIVE, context.getString(R.string.yes)) { di, which ->
      onConfirm(genderSelector, di, which)
    }
    setButton(AlertDialog.BUTTON_NEGATIVE, context.getString(R.string.cancel)) { di, which -> onCancelClicked(di, which) }
  }

  private fun onConfirm(genderSelector: GenderSelectorImage, di: DialogInterface, which: Int) {
    // This is the only path that calls select(), so the selection changes only after an explicit
    // Yes.
    genderSelector.select()
  }

  private fun onCancelClicked(di: DialogInterface, which: Int) {
    // do nothing
  }
}
