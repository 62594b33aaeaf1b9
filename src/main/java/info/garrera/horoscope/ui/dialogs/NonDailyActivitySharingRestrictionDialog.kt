/*
 * Tells the user that sharing is restricted app-wide, and the dialog cannot be cancelled with
 * back. OK asks the hosting DataViewShareableActivity to open its share settings.
 */
package info.garrera.horoscope.ui.dialogs

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import info.garrera.horoscope.R
import info.garrera.horoscope.activity.DataViewShareableActivity

/**
 * There are two buttons: OK - which opens the share settings while Cancel simply dismisses the dialog
 */
class NonDailyActivitySharingRestrictionDialog(context: Context)
  : CustomAlertDialog(context) {
  init {
    // This is a safe cast. If the context is not a DataViewShareableActivity, activity is null and
    // OK runs no action.
    val activity = (context as? DataViewShareableActivity)
    setCancelable(false)
    setMessage(context.getString(R.string.share_restricted_app_wide))
    setButton(AlertDialog.BUTTON_POSITIVE, context.getString(R.string.ok_)) { di, which -> onConfirm(activity, di, which) }
    setButton(AlertDialog.BUTTON_NEGATIVE, context.getString(R.string.cancel)) { di, which -> onCancelClicked(di, which) }
  }

  private fun onConfirm(activity: DataViewShareableActivity?, di: DialogInterface, which: Int) {
    activity?.openShareSettings()
  }

  private fun onCancelClicked(di: DialogInterface, which: Int) {
    // do nothing
  }
}
