/*
 * Shows how much of the favorites quota is used, as a progress bar and a "total out of quota"
 * label. Both are computed at construction and again whenever updateQuota is called.
 */
package info.garrera.horoscope.ui.element.favorites

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import info.garrera.horoscope.R
import info.garrera.horoscope.databinding.QuotaBoxViewBinding
import info.garrera.horoscope.favorites.FavoritesStorage
import info.garrera.horoscope.subscriptions.SubscriptionsManager

class QuotaBoxView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val binding = QuotaBoxViewBinding.inflate(LayoutInflater.from(context), this)

    init  {
        orientation = VERTICAL
        LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        val padding = resources.getDimension(R.dimen.box_padding).toInt()
        setPadding(0, 0, 0, padding)
        updateQuota()
    }

    fun updateQuota() {
        val total = FavoritesStorage.getFavoritesCount()
        val quota = SubscriptionsManager.getInstance(context).getCurrentFavouritesQuota()
        // Percentage of the quota in use, e.g. 20 favorites of 50 give 40. A quota of 0 makes the
        // ratio infinite, which toInt turns into Int.MAX_VALUE, or into 0 when there are no
        // favorites.
        val percents = (100.0 / quota * total).toInt()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding!!.progress.setProgress(percents, true)
        } else {
            binding!!.progress.progress = percents
        }

        val quotaMsg = if (quota >= 5000) "UNLIMITED" else "$quota"
        binding!!.label.text = "$total out of $quotaMsg"
    }

}
