/*
 * Shows a login prompt with a title and message supplied by the caller, and it can be cancelled
 * with back. The positive button starts LoginActivity from the given context, and the negative
 * button runs no action of its own.
 */
package info.garrera.horoscope.ui.dialogs

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import info.garrera.horoscope.R
import info.garrera.horoscope.activity.LoginActivity

class LoginDialog(context: Context, title: String,
                  message: String):
  CustomAlertDialog(context) {
  init {
    setCancelable(true)
    setTitle(title)
    setMessage(message)
    setButton(
      AlertDialog.BUTTON_POSITIVE,
      context.resources
        .getString(R.string.login_dialog_btn_yes)
    ) { di, which -> openLogin(context, di, which) }
    setButton(
      AlertDialog.BUTTON_NEGATIVE,
      context.resources
        .getString(R.string.login_dialog_btn_no)
    ) { di, which -> onCancelClicked(di, which) }
  }

  private fun openLogin(context: Context, di: DialogInterface, which: Int) {
    // No FLAG_ACTIVITY_NEW_TASK is added, so this expects an Activity context. Starting from a
    // non-activity context without that flag can throw on Android.
    context.startActivity(Intent(context, LoginActivity::class.java))
  }

  private fun onCancelClicked(di: DialogInterface, which: Int) {
    // do nothing
  }
}
