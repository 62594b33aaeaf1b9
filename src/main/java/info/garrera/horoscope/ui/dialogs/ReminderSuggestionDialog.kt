/*
 * Suggests setting up reminders in a non-cancelable dialog with a custom body. Yes opens
 * ReminderConfigActivity, No sets blockNotificationSuggestDialog to true, and Remind me later runs
 * no action. Tapping the second text switches the body to a detail view and relabels the buttons
 * without changing what they do. Every dismissal stores the current time under
 * remindMeLaterNotificationTime.
 */
package info.garrera.horoscope.ui.dialogs

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import info.garrera.horoscope.R
import info.garrera.horoscope.activity.BaseActivity
import info.garrera.horoscope.activity.ReminderConfigActivity
import info.garrera.horoscope.appsettings.PrefHandler
import info.garrera.horoscope.databinding.ReminderSuggestDialogBodyBinding

class ReminderSuggestionDialog(context: Context): CustomAlertDialog(context) {

    init {

        val pref = PrefHandler.getInstance(context)

        // Inflating the dialog message; the second text gets the theme color
        val inflater = LayoutInflater.from(context)
        val binding = ReminderSuggestDialogBodyBinding.inflate(inflater)

        // The theme's accent color is read once at construction, so a later theme change does not
        // recolor an open dialog.
        binding.secondText.setTextColor(BaseActivity.currentTheme()
            .accentColor
        )
        binding.secondText.setOnClickListener {
            showSuggestionDetails(binding, this, context, it)
        }
        // setting Dialog properties
        setCancelable(false)
        setTitle(R.string.dialog_suggest_reminders_title)
        setView(binding.root)
        setButton(AlertDialog.BUTTON_POSITIVE, context.getString(R.string.yes)) { dialog, which ->
            openReminderConfig(context, dialog, which)
        }
        setButton(AlertDialog.BUTTON_NEGATIVE, context.getString(R.string.no)){ dialog, which ->
            disableSuggestions(pref, dialog, which)
        }
        setButton(AlertDialog.BUTTON_NEUTRAL, context.getString(R.string.remind_me_later)) { dialog, which -> onCancelClicked(dialog, which) }
        setOnDismissListener { dialog -> rememberForLater(pref, dialog) }
    }

    private fun showSuggestionDetails(
        dialogBinding: ReminderSuggestDialogBodyBinding,
        dialog: ReminderSuggestionDialog,
        context: Context,
        view: View,
    ) {
        // Hides the tapped text and the third text and shows the first, so the detail wording
        // replaces the initial wording. Nothing switches it back.
        view.visibility = View.GONE
        dialogBinding.thirdText.visibility = View.GONE
        dialogBinding.firstText.visibility = View.VISIBLE
        // Only the labels change, and the click listeners set in init stay in place. The relabeled
        // positive still opens reminder config, and the negative still blocks suggestions.
        // getButton is non-null here because the tap can only happen after the dialog is shown.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            .text = context.getString(R.string.reminder_suggestion_dialog_new_button_positive)
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            .text = context.getString(R.string.reminder_suggestion_dialog_new_button_negative)
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).visibility = View.GONE
    }

    // open reminder activity
    private fun openReminderConfig(context: Context, di: DialogInterface, i: Int) {
        context.startActivity(
            Intent(context, ReminderConfigActivity::class.java))
    }

    private fun disableSuggestions(pref: PrefHandler, di: DialogInterface, i: Int) {
        pref.putBoolean("blockNotificationSuggestDialog", true)
    }

    // do nothing
    private fun onCancelClicked(di: DialogInterface, i: Int) {}

    // Remember the dismissal time for a later reminder
    private fun rememberForLater(pref: PrefHandler, dialog: DialogInterface) {
        // This runs from the dismiss listener, so Yes and No write the timestamp too, not only
        // Remind me later.
        pref.putLong("remindMeLaterNotificationTime", System.currentTimeMillis())
    }
}
