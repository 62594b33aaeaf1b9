/*
 * Shows the forced-update and optional-update dialogs, both built on CustomAlertDialog and both
 * opening the app store. Any non-empty explanation is added after a blank line below the fixed
 * text.
 */
package info.garrera.horoscope.ui

import android.content.Context

import com.beldadex.android.util.appranking.AppStoreProxy
import com.beldadex.extensions.concat

import info.garrera.horoscope.R
import info.garrera.horoscope.ui.dialogs.CustomAlertDialog

object Dialogs
{
    object Messages
    {
        object ForcedUpdate
    }

    fun showHardUpdateDialog(ctx: Context, explanationMessage: String) {
        val baseMessage = "You are using an older version of the app, an update is required " +
                "for the app to function properly. Please upgrade to continue uninterrupted service."
        val message = if (explanationMessage.isEmpty()) baseMessage else baseMessage.concat("\n\n" + explanationMessage)

        // The dialog can't be cancelled and auto-dismiss is off, so pressing OK opens the store
        // and leaves the dialog open, blocking the app.
        CustomAlertDialog(ctx)
            .withCancelable(false)
            .setTitleResource(R.string.update_title_important)
            .setMessageText(message)
            .disableAutoDismiss()
            .positiveButton(R.string.ok) {
                AppStoreProxy(ctx).openStore()
            }
            .show()
    }

    fun showSoftUpdateDialog(ctx: Context, explanationMessage: String) {
        val baseMessage = "You are using an older version of the app, we " +
                "encourage you to update to the newest version."
        val message = if (explanationMessage.isEmpty()) baseMessage else baseMessage.concat("\n\n" + explanationMessage)

        // Back and Cancel both close this one, so the update can be skipped.
        CustomAlertDialog(ctx)
            .setTitleResource(R.string.update_available)
            .setMessageText(message)
            .positiveButton(R.string.update_now) {
                AppStoreProxy(ctx).openStore()
            }
            .negativeButton(R.string.cancel)
            .show()
    }
}
