/*
 * Shows a one-time, non-cancelable warning to anonymous users who hold a premium subscription and
 * have at least one favorite. showIfNeeded checks all four conditions, one of them a stored
 * preference that stays at its default of -1 until the warning is accepted. The Continue button
 * starts disabled in onStart and is enabled only while the risks checkbox is ticked. Pressing it
 * writes SHOW_WARNING_IN_VERSION to that preference.
 */
package info.garrera.horoscope.ui.dialogs

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import info.garrera.horoscope.R
import info.garrera.horoscope.appsettings.PrefHandler
import info.garrera.horoscope.databinding.FavoritesAnonymousSubscriptionDialogBinding
import info.garrera.horoscope.favorites.FavoritesStorage
import info.garrera.horoscope.login.FirAuth
import info.garrera.horoscope.subscriptions.SubscriptionsManager

class FavoritesWithAnonymousSubscriptionWarningDialog(context: Context) : CustomAlertDialog(context) {
  companion object {
    private const val SHOW_WARNING_IN_VERSION = 6090800L

    fun showIfNeeded(context: Context) {
      val isAnonymousUser = FirAuth.isAnonymous()
      val hasValidSubscription = SubscriptionsManager.getInstance(context).isPremium
      val hasFavorites = FavoritesStorage.getFavoritesCount() > 0
      // Any stored value of zero or more suppresses the warning, while the -1 default means
      // Continue was never pressed.
      val shouldShowWarning = PrefHandler.getInstance(context).getLong("anon_subs_favorites_warning_shown_in_version", -1) < 0
      if(isAnonymousUser && hasValidSubscription && hasFavorites && shouldShowWarning)
        FavoritesWithAnonymousSubscriptionWarningDialog(context).show()
    }

    private fun onCheckboxClicked(dialog: FavoritesWithAnonymousSubscriptionWarningDialog, warningCheckbox: CheckBox, view: View) {
      // Mirrors the checkbox on every click, so unticking it disables Continue again.
      dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = warningCheckbox.isChecked
    }

    private fun markWarningShown(context: Context, di: DialogInterface, which: Int) {
      PrefHandler.getInstance(context).putLong("anon_subs_favorites_warning_shown_in_version", SHOW_WARNING_IN_VERSION)
    }
  }

  init {
    val inflater = LayoutInflater.from(context)
    val warningBinding = FavoritesAnonymousSubscriptionDialogBinding.inflate(inflater)
    val warningCheckbox = warningBinding.understandRisksCheckbox
    warningCheckbox.setOnClickListener {
      onCheckboxClicked(this, warningCheckbox, it)
    }
    setCancelable(false)
    setTitle(R.string.dlg_warning_dialog_title)
    setButton(AlertDialog.BUTTON_POSITIVE, context.getString(R.string.dlg_continue_button)) { di, which ->
      markWarningShown(context, di, which)
    }
    setView(warningBinding.root)
  }

  override fun onStart() {
    super.onStart()
    val positiveButton = getButton(AlertDialog.BUTTON_POSITIVE)
    // This is done here rather than in init because AlertDialog creates its buttons when the
    // dialog is built on show, so getButton returns null before that.
    positiveButton.isEnabled = false
  }
}
