/*
 * Supplies MoPub banner ads through AdWrapper, using the inherited activity and adView. loadAd
 * creates a MoPubView, sets its unit ID, listener and content description, and starts loading. It
 * then adds the view to parent when one is given, and returns false if any step throws.
 * BannerListener forwards load success and failure to onAdLoaded and onAdFailed. destroy releases
 * the MoPubView and clears the reference.
 */
package info.garrera.horoscope.ads

import android.app.Activity
import android.view.ViewGroup
import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubView
import timber.log.Timber

class MoPubAdWrapper(parentActivity: Activity) : AdWrapper(parentActivity) {

    companion object {
        val adUnitId = "YOUR_MOPUB_AD_UNIT_ID"
    }

    private inner class BannerListener : MoPubView.BannerAdListener {
        override fun onBannerLoaded(view: MoPubView) {
            onAdLoaded()
        }

        override fun onBannerFailed(view: MoPubView, errorCode: MoPubErrorCode) {
            Timber.d("Ads -> MoPub failed errorCode=$errorCode")
            onAdFailed()
        }

        override fun onBannerClicked(view: MoPubView) {}
        override fun onBannerExpanded(view: MoPubView) {}
        override fun onBannerCollapsed(view: MoPubView) {}
    }

    override fun destroy() {
        (adView as? MoPubView)?.destroy()
        adView = null
    }

    override val adInfo: AdInfo
        get() {
            // currentAdInfo comes from the base class, and !! throws if it returns null.
            return currentAdInfo()!!
        }

    override fun loadAd(parent: ViewGroup?): Boolean {
        try {
            adView = MoPubView(activity)
            (adView as MoPubView).also {
                it.adUnitId = adUnitId
                it.bannerAdListener = BannerListener()
                it.contentDescription = "Advertisement"
            }.also {
                it.loadAd()
            }
            parent?.addView(adView)
        } catch(e: Exception) {
            Timber.e(e, "Ads - Could not instantiate an ad view")
            return false
        }
        return true
    }

    override val networkName: String
        get() = "mopub"

}
