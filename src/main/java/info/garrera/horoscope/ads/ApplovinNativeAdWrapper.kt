/*
 * Loads an AppLovin MAX native ad and places its rendered view into a container the caller
 * supplies, as an AdWrapper implementation. setupAndAddAdView creates the MaxNativeAdLoader,
 * attaches a listener and starts the load. The view is added later, inside onNativeAdLoaded. The
 * loader and the most recently loaded ad are kept in fields so that destroy can hand the ad back
 * to the loader.
 */
package info.garrera.horoscope.ads

import android.app.Activity
import android.view.ViewGroup
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import info.garrera.horoscope.R
import timber.log.Timber

class ApplovinNativeAdWrapper(parentActivity: Activity) :
    AdWrapper(parentActivity) {

    private val adUnitId = "YOUR_NATIVE_AD_UNIT_ID"
    /**
     * lateinit means calling destroy before setupAndAddAdView has constructed the loader throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var nativeAdLoader: MaxNativeAdLoader
    /**
     * Holds the ad currently shown, and it is replaced on each successful load.
     */
    private var nativeAd: MaxAd? = null

    val width = ViewGroup.LayoutParams.MATCH_PARENT
    val height = parentActivity.resources.getDimensionPixelSize(R.dimen.medium_template_height_prefetch)

    override fun destroy() {
        nativeAdLoader.destroy(nativeAd)
    }

    override fun getAdInfo(): AdInfo = adInfo

    override fun getNetworkName(): String {
        return "applovin_native"
    }

    /**
     * true only means the load was started without throwing. The ad itself arrives later in
     * onNativeAdLoaded.
     */
    override suspend fun setupAndAddAdView(adContainerView: ViewGroup?): Boolean {
        return try {
            nativeAdLoader = MaxNativeAdLoader(adUnitId, parentActivity)
            nativeAdLoader.setNativeAdListener(object: MaxNativeAdListener() {
                override fun onNativeAdLoaded(row: MaxNativeAdView?, ad: MaxAd) {
                    // A previously loaded ad is released through the loader before being replaced,
                    // so only one ad is retained at a time.
                    if (nativeAd != null) {
                        Timber.d("Ads - Destroying previous native ad. This should never happen...?")
                        nativeAdLoader.destroy(nativeAd)
                    }

                    setCurrentAdNetwork()
                    nativeAd = ad

                    row?.layoutParams = ViewGroup.LayoutParams(width, height)

                    // Clearing first makes the new row replace the earlier content instead of
                    // stacking. removeAllViews returns Unit, so the elvis branch runs only when
                    // the container is null.
                    adContainerView?.removeAllViews()
                        ?: Timber.w("Ads - Could not remove all views from ad container. adContainerView is null? ${adContainerView == null}")

                    adContainerView?.addView(row)
                        ?: Timber.w("Ads - Could not add ad view to ad container. adContainerView is null? ${adContainerView == null}")
                }

                // MAX Ad Listener
                override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
                    clearCurrentAdNetwork()
                }

                // MAX Ad Listener
                override fun onNativeAdClicked(ad: MaxAd) {
                    setPurchaseableAdNetwork()
                }
            })
            // loadAd returns immediately, and results arrive through the listener attached above.
            nativeAdLoader.loadAd()
            true
        } catch (e: Exception) {
            Timber.w("Ads - Could not instantiate an ad view", e)
            false
        }
    }

}
