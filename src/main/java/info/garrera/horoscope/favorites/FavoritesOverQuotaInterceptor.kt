package info.garrera.horoscope.favorites

import android.app.Activity
import android.content.Context
import info.garrera.horoscope.subscriptions.SubscriptionsManager
import info.garrera.horoscope.ui.dialogs.FavoritesOverQuotaDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Lets the upload run while the favorites fit the quota. Over it, the user chooses in
 * FavoritesOverQuotaDialog; without a screen to ask on, nothing is uploaded.
 */
class FavoritesOverQuotaInterceptor(private val context: Context) : FavoritesSyncInterceptor {
    override fun intercept(completion: (Boolean) -> Unit) {
        val quota = SubscriptionsManager.getInstance(context).getCurrentFavouritesQuota()
        val excess = FavoritesStorage.getFavoritesCount() - quota
        when {
            excess <= 0 -> completion(true)
            context is Activity && !context.isFinishing -> CoroutineScope(Dispatchers.Main).launch {
                FavoritesOverQuotaDialog(context, quota, excess, completion).show()
            }
            else -> completion(false)
        }
    }
}
