/*
 * Builds a non-cancelable warning dialog whose OK button stays disabled until the user ticks a
 * risk checkbox. Pressing OK stores a value in app preferences to record that the warning was
 * acknowledged. showIfNeeded reads that preference together with sign-in, subscription and
 * favorites state. It shows the dialog only while no value is stored, so after one OK later calls
 * do nothing.
 */
package info.garrera.horoscope.ui

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.widget.CheckBox

import databinding.FavoritesWarningDialogBodyBinding

import info.garrera.horoscope.R
import info.garrera.horoscope.favorites.FavoritesStorage
import info.garrera.horoscope.login.FirAuth
import info.garrera.horoscope.subscriptions.SubscriptionsManager

import prefs.AppPreferences

class FavoritesWithAnonymousSubscriptionWarningDialog(
  context: Context,
) : CustomAlertDialog(context) {

  init {
    val binding = FavoritesWarningDialogBodyBinding.inflate(LayoutInflater.from(context))
    // Ticking enables OK and unticking disables it again; clicks can only arrive after show(),
    // when getButton no longer returns null.
    binding.understandRisksCheckbox.setOnClickListener { v -> updatePositiveButton(v as CheckBox) }
    setCancelable(false)
    setTitle(R.string.unable_to_sync_favorites_title)
    setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.app_ok_button_ok)) { _, _ ->
      markWarningShown(context)
    }
    setView(binding.root)
    // The buttons exist only once the dialog is shown.
    setOnShowListener { getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = false }
  }

  private fun updatePositiveButton(warningCheckbox: CheckBox) {
    getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = warningCheckbox.isChecked
  }

  companion object {
    private fun markWarningShown(context: Context) {
      AppPreferences
        .getInstance(context)
        .putLong(PREF_SHOWN_IN_VERSION, 6050000L)
    }

    fun showIfNeeded(context: Context) {
      val signedIn = FirAuth.isSignedIn()
      val subs = SubscriptionsManager.getInstance(context).isSubscribed()
      val hasFavorites = FavoritesStorage.getFavoritesCount() > 0
      // The default -1 marks "never stored"; any stored non-negative value, such as the one
      // markWarningShown writes, suppresses the dialog.
      val warningNotShown = AppPreferences.getInstance(context).getLong(PREF_SHOWN_IN_VERSION, -1L) < 0
      // All four must hold, so a signed-in subscriber with zero favorites never sees it.
      val shouldShow = signedIn && subs && hasFavorites && warningNotShown
      if (shouldShow) {
        FavoritesWithAnonymousSubscriptionWarningDialog(context).show()
      }
    }
  }
}

private const val PREF_SHOWN_IN_VERSION = "anon_subs_favorites_warning_shown_in_version"
