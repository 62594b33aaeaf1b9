/*
 * Shows a subscription prompt whose footer and button text depend on whether the user is premium.
 * The premium status is read only once, in init, so the labels do not change if the status changes
 * while the view exists. The button asks the hosting BaseActivity to open the subscriptions
 * screen.
 */
package info.garrera.horoscope.ui.pivot

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import info.garrera.horoscope.R
import info.garrera.horoscope.activity.BaseActivity
import info.garrera.horoscope.databinding.PremiumAccessViewBinding
import info.garrera.horoscope.subscriptions.SubscriptionsManager
import info.garrera.horoscope.subscriptions.getRenewalPeriodDays

class PremiumAccessViewInsideContent(context: Context) : FrameLayout(context) {
    private val binding: PremiumAccessViewBinding

    init {
        binding = PremiumAccessViewBinding.inflate(LayoutInflater.from(context), this, true)

        // Read once, so a later change in subscription status needs a new view to update the
        // labels.
        var showingPremium = SubscriptionsManager.getInstance(context).isPremium
        binding.footer.setText(context.getString(if (showingPremium) R.string.premium_subs_info_keep_premium else R.string.premium_subs_info_subscribe))
        // The title resource is a format string, and getRenewalPeriodDays supplies the value
        // inserted into it.
        binding.title.setText(
            String.format(
                context.getString(R.string.premium_access_bottom_text),
                getRenewalPeriodDays()
            )
        )
        binding.button.setText(context.getString(if (showingPremium) R.string.premium_keep_premium else R.string.premium_subscribe))
        // The listener's context is the one given to the constructor, and openPurchaseScreen casts
        // it to BaseActivity.
        binding.button.setOnClickListener { v: View -> openPurchaseScreen(context, v) }
    }


    /**
     * The context must be a BaseActivity, or the cast throws ClassCastException when the button is
     * tapped.
     */
    private fun openPurchaseScreen(context: Context, v: View) {
        (context as BaseActivity).openSubscriptions()
    }
}
