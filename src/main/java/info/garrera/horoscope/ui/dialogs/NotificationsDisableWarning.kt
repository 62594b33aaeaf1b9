/*
 * Warns that notifications are disabled and offers three routes: this app's system notification
 * settings, the reminders editor, or No, which runs no action. Building the dialog records the
 * current time in preferences, so the timestamp is written even if the dialog is never shown.
 */
package info.garrera.horoscope.ui.dialogs

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.beldadex.android.util.AndroidSettingsRedirector
import info.garrera.horoscope.R
import info.garrera.horoscope.activity.RemindersEditorActivity
import info.garrera.horoscope.appsettings.PrefHandler

class NotificationsDisableWarning(context: Context):
        CustomAlertDialog(context) {

    init {
        // Stored as epoch milliseconds under prefs_notification_disabled_dialog_last_shown, and
        // this happens on every construction before any button is set up.
        PrefHandler.getInstance(context).putLong("prefs_notification_disabled_dialog_last_shown",  System.currentTimeMillis())
        setCancelable(false)

        setTitle(R.string.notifications_disabled_dialog_title)

        setMessage(context.getString(R.string.notifications_disabled_dialog_message))

        setButton(AlertDialog.BUTTON_POSITIVE, context.getString(R.string.notifications_disabled_dialog_go_to_settings_button)){
            dialog, which -> openNotificationSettings(context ,dialog, which)
        }

        setButton(AlertDialog.BUTTON_NEGATIVE, context.getString(R.string.no)){
            dialog, which -> onCancelClicked(dialog, which)
        }

        // The neutral slot holds Reminders, which routes the user to RemindersEditorActivity
        // instead of the system settings.
        setButton(AlertDialog.BUTTON_NEUTRAL, context.getString(R.string.Reminders)){
            dialog, which -> openReminders(context, dialog, which)
        }
    }

    private fun openNotificationSettings(context: Context, di: DialogInterface, which: Int){
        // Delegates to AndroidSettingsRedirector with the dialog's context. No result is read
        // back, so the dialog never learns whether notifications were turned back on.
        AndroidSettingsRedirector.redirectToAppNotificationSettings(context)
    }

    private fun openReminders(context: Context, di: DialogInterface, which:Int){
        context.startActivity( // open reminder activity
            Intent(context, RemindersEditorActivity::class.java))
    }

    private fun onCancelClicked(di: DialogInterface, which: Int) {
        // do nothing
    }
}
