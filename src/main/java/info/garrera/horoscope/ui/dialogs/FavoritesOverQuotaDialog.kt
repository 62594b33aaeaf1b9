/*
 * Tells the user how many favorites exceed the quota and offers two ways out, and the dialog
 * cannot be cancelled. The positive button flags and starts a local-to-remote sync, then reports
 * false. Discard trims favorites down to the quota and reports true once storage signals
 * completion.
 */
package info.garrera.horoscope.ui.dialogs

import android.content.Context
import androidx.annotation.StringRes
import info.garrera.horoscope.R
import info.garrera.horoscope.activity.BaseActivity
import info.garrera.horoscope.appsettings.PrefHandler
import info.garrera.horoscope.favorites.FavoritesStorage
import info.garrera.horoscope.listener.OnCompleteListener
import info.garrera.horoscope.subscriptions.SubscriptionsManager

class FavoritesOverQuotaDialog(context: Context, quota: Int, excessCount: Int, completion: (Boolean) -> Unit) : CustomAlertDialog(context) {
  init {
    val subsManager = SubscriptionsManager.getInstance(context.applicationContext)
    val premium = subsManager.isPremium
    // Premium users are offered an upgrade and others a purchase, and the button label below
    // follows the same flag.
    val message = "You have $excessCount favorites in excess of your quota. You can either ${if(premium) "upgrade your" else "buy a"} subscription or discard the extra favorites. Most recent favorites would be discarded."
    @StringRes val positive = if(premium) R.string.upgrade else R.string.purchase
    withCancelable(false)
    setTitleText("Favorites quota is exceeded")
    setMessageText(message)
    positiveButton(positive) {
      // Request a local to remote sync
      val pref = PrefHandler.getInstance(context)
      // The flag is set before syncLocalToRemote is called. The context must be a BaseActivity, or
      // the cast throws ClassCastException.
      pref.putBoolean("should_run_local_to_remote_sync", true)
      (context as BaseActivity).syncLocalToRemote()
      completion(false)
    }
    negativeButton(R.string.discard) {
      FavoritesStorage.removeExcess(quota, object: OnCompleteListener {
        override fun onComplete() {
          completion(true)
        }
      })
    }

  }
}
