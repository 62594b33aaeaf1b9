package info.garrera.horoscope.activity

import info.garrera.horoscope.ads.ApplovinAdWrapper
import info.garrera.horoscope.subscriptions.SubscriptionsManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * A screen with the toolbar and drawer that shows a banner ad to users without premium.
 */
open class AdBannerActivity : BaseActivityWithDrawer() {

    private var adWrapper: ApplovinAdWrapper? = null

    override fun onResume() {
        super.onResume()
        showBannerIfNeeded()
    }

    override fun onDestroy() {
        adWrapper?.destroy()
        super.onDestroy()
    }

    fun isInForeground(): Boolean = lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)

    /**
     * Detail content takes the whole screen: the banner goes away while it shows.
     */
    fun onDetailContentShown() {
        baseBinding.adView.clearAd()
        adWrapper?.destroy()
        adWrapper = null
        baseBinding.adView.visibility = android.view.View.GONE
    }

    fun onDetailContentClosed() {
        baseBinding.adView.visibility = android.view.View.VISIBLE
        showBannerIfNeeded()
    }

    private fun showBannerIfNeeded() {
        if (SubscriptionsManager.getInstance(this).isPremium || adWrapper != null) return
        val wrapper = ApplovinAdWrapper(this)
        adWrapper = wrapper
        lifecycleScope.launch {
            if (wrapper.setupAndAddAdView(baseBinding.adView.adViewContainer)) {
                baseBinding.adView.showAd(wrapper.getNetworkName())
            }
        }
    }
}
