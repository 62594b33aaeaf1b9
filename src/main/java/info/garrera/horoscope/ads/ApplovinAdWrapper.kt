/*
 * Shows an AppLovin MAX banner inside a container the caller supplies, as an AdWrapper
 * implementation. setupAndAddAdView is the entry point. On first use it initializes the SDK on the
 * IO dispatcher, suspends until the initialization callback fires through a CompletableDeferred,
 * and then builds the MaxAdView on the main dispatcher. Once the shared
 * HoroscopeApplication.adsInitialized flag is set, it builds the view directly. The view lives in
 * the inherited adView field, which destroy releases and clears, and listener callbacks update the
 * inherited ad-network state.
 */
package info.garrera.horoscope.ads

import android.app.Activity
import android.view.ViewGroup
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinMediationProvider
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkSettings
import info.garrera.horoscope.HoroscopeApplication
import info.garrera.horoscope.R
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * [AdWrapper] instance for AppLovin MAX banner ads
 *
 * Wrapper should be responsible for:
 *  - creating the AdView
 *  - adding the AdView to an adViewContainer
 *  - removing/destroying AdView
 */
internal class ApplovinAdWrapper(parentActivity: Activity) :
    AdWrapper(parentActivity) {

    /**
     * The banner fills the container's width, and its height comes from the adaptive_banner_height
     * dimension resource, resolved to whole pixels.
     */
    private val width = ViewGroup.LayoutParams.MATCH_PARENT
    private val height =
        parentActivity.resources.getDimensionPixelSize(R.dimen.adaptive_banner_height)


    /**
     * Returns true once the view is built and loadAd has been called, not when an ad has actually
     * loaded. A null container still yields true, because addView is skipped through the safe
     * call.
     */
    override suspend fun setupAndAddAdView(adContainerView: ViewGroup?): Boolean {
        if (!HoroscopeApplication.adsInitialized) {
            // Initialize the SDK off the main thread, then create the ad view on the main thread
            return withContext(Dispatchers.IO) {
                // The job is awaited at once, so view creation always runs after SDK
                // initialization has finished.
                val initSuccessful = async { setupAppLovin() }
                if (initSuccessful.await()) {
                    // View creation and addView touch Android views, so they run on the main
                    // dispatcher rather than on IO.
                    withContext(Dispatchers.Main) { createAdView(adContainerView) }
                } else {
                    false
                }
            }
        }
        // This path runs on the caller's dispatcher, so callers reaching it must already be on the
        // main thread.
        Timber.d("Ads -> AppLovin SDK already initialized")
        return createAdView(adContainerView)
    }

    /**
     * Initializes the Applovin SDK
     */
    private suspend fun setupAppLovin(): Boolean {
        Timber.i("Ads -> initializing Applovin SDK")
        val newSettings = AppLovinSdkSettings(parentActivity)
        // The ad unit IDs are placed on the settings before getInstance, so the SDK receives them
        // at initialization.
        newSettings.setInitializationAdUnitIds(
            listOf(
                "YOUR_BANNER_AD_UNIT_ID",
                "YOUR_SECOND_AD_UNIT_ID",
                "YOUR_NATIVE_AD_UNIT_ID"
            )
        )
        val sdk = AppLovinSdk.getInstance(newSettings, parentActivity)
        // Consent is reported as granted unconditionally, before initialization.
        AppLovinPrivacySettings.setHasUserConsent(true, parentActivity)

        // Bridges the callback-based initializeSdk to a suspend result. await suspends until the
        // callback completes it.
        val initialization = CompletableDeferred<Boolean>()
        sdk.setMediationProvider(AppLovinMediationProvider.MAX)
        sdk.initializeSdk { _ ->
            HoroscopeApplication.adsInitialized = true
            Timber.i("Ads -> Applovin SDK initialized")
            initialization.complete(true)
        }

        return initialization.await()
    }

    /**
     * Any exception during construction, configuration or loadAd is logged and turns into false.
     * If the throw comes after the adView assignment, adView stays set, and destroy still releases
     * it.
     */
    private fun createAdView(adContainerView: ViewGroup?): Boolean {
        return try {
            adView = MaxAdView("YOUR_BANNER_AD_UNIT_ID", parentActivity)
            with(adView as MaxAdView) {
                // The listener is attached before loadAd so that load callbacks are not missed.
                listener = AdLifeCycleListener()
            }

            adView?.layoutParams = ViewGroup.LayoutParams(
                width, height
            )
            with(adView as MaxAdView) {
                contentDescription = "Advertisement"
            }
            with(adView as MaxAdView) {
                loadAd()
            }
            Timber.i("Ads - ${getNetworkName()} ad view loadAd() called")

            //Here we join everything up
            adContainerView?.addView(adView)
            true
        } catch (e: Exception) {
            Timber.e(
                e,
                "Ads -> Could not instantiate Applovin ad unit  msg:%s",
                e.message
            )
            false
        }
    }

    override fun destroy() {
        // The safe cast skips a null adView. Clearing adView afterwards makes a repeated destroy
        // call a no-op.
        with(adView as? MaxAdView) {
            this?.destroy()
        }
        adView = null
    }

    override fun getAdInfo(): AdInfo {
        return adInfo
    }

    override fun getNetworkName(): String {
        return "applovin"
    }

    /**
     * This class is responsible for handling ad lifecycle events
     */
    private inner class AdLifeCycleListener : MaxAdViewAdListener {
        override fun onAdExpanded(ad: MaxAd) {
        }

        override fun onAdCollapsed(ad: MaxAd) {
        }

        // MAX Ad Listener
        override fun onAdLoaded(ad: MaxAd) {
            setCurrentAdNetwork()
        }

        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
            clearCurrentAdNetwork()
        }

        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
            clearCurrentAdNetwork()
        }

        override fun onAdDisplayed(maxAd: MaxAd) {

        }

        override fun onAdHidden(maxAd: MaxAd) {
        }

        override fun onAdClicked(ad: MaxAd) {
            // A click marks the network through setPurchaseableAdNetwork, while load and display
            // failures clear it.
            setPurchaseableAdNetwork()
        }
    }
}
