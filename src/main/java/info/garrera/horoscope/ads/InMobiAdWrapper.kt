/*
 * Shows an InMobi banner ad through the shared AdWrapper base. If the application reports the SDK
 * as uninitialized, setupAndAddAdView first initializes it on a background dispatcher with a GDPR
 * consent object and waits for the init callback. It then builds the banner on the main thread,
 * sizes it, adds it to the container and starts loading. Load results come back through
 * AdLifeCycleListener as onAdLoaded or onAdFailed. Subclasses change only name and placementId.
 */
package info.garrera.horoscope.ads

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.beldadex.android.util.isOutsideGdprZone
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiBanner
import com.inmobi.ads.listeners.BannerAdEventListener
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import info.garrera.horoscope.HoroscopeApplication
import info.garrera.horoscope.R
import info.garrera.utils.DeviceInfo
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

open class InMobiAdWrapper(parentActivity: Activity) : AdWrapper(parentActivity) {
    override val name = "inmobi"

    open val placementId = 1510010574044L

    /**
     * Returns true once a banner is created, added and asked to load, and false if SDK init fails
     * or setup throws; the load itself finishes later in the listener.
     */
    override suspend fun setupAndAddAdView(container: ViewGroup?): Boolean? {
        if (HoroscopeApplication.isInMobiInitialized()) {
            Timber.d("Ads -> InMobi SDK already initialized")
            return setupView(container)
        }
        // Initialize the SDK in the background, then add the view on the main thread
        return withContext(Dispatchers.Default) {
            val initResult = async { initInMobiSDK(activity) }
            // A failed init ends the call with false, and no banner is created.
            if (!initResult.await()) return@withContext false
            // View creation and addView run on the main thread, as Android views must be touched
            // there.
            withContext(Dispatchers.Main){setupView(container)}
        }
    }

    private fun setupView(container: ViewGroup?): Boolean {
        return try {
            // Reads the overridable placementId, so each subclass gets its own placement from the
            // same code.
            adView = InMobiBanner(activity, placementId)
            (adView as InMobiBanner).listener = AdLifeCycleListener()
            adView?.contentDescription = "Advertisement"

            val w = DeviceInfo.screenWidthPx(activity)
            // Width is the full screen width in pixels, and height is the resource maximum
            // truncated to an int.
            val h = activity.resources.getDimension(R.dimen.horoscope_ad_size_max_height).toInt()
            val layoutParams = FrameLayout.LayoutParams(w, h)

            // With a null container, the banner is still built and loaded but never attached.
            container?.addView(adView, layoutParams)

            (adView as InMobiBanner).load(activity)
            true
        } catch (t: Exception) {
            Timber.e(t, "Ads -> Could not instantiate an ad view")
            false
        }
    }

    override fun destroy() {
        Timber.v("Ads - destroy and nullify %s adView unitId=%s", name, placementId)
        (adView as? InMobiBanner)?.destroy()
        adView = null
    }

    override fun prepareInfo(): AdInfo? {
        with(info.metaInfo) {
            // Every report from this wrapper carries the fixed creativeID "no_id".
            put("creativeID", "no_id")
        }
        return info
    }

    private suspend fun initInMobiSDK(activity: Activity): Boolean {
        Timber.v("Ads -> initializing InMobi SDK")

        val consentObject = JSONObject()
        try {
            consentObject.put(InMobiSdk.IM_GDPR_CONSENT_AVAILABLE, true)
            // The gdpr flag is "0" outside the GDPR zone and "1" inside it.
            consentObject.put("gdpr", if (isOutsideGdprZone()) "0" else "1")
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        InMobiSdk.setLogLevel(InMobiSdk.LogLevel.NONE)

        // The deferred turns the init callback into a suspending result: true when the callback
        // reports no error, false otherwise.
        val completable = CompletableDeferred<Boolean>()
        InMobiSdk.init(
            activity,
            "4028cb902a806fbc012a8726709901e0",
            consentObject,
            object : SdkInitializationListener {
                override fun onInitializationComplete(error: Error?) {
                    if (error == null) {
                        completable.complete(true)
                    } else {
                        completable.complete(false)
                    }
                }
            })

        return completable.await()
    }

    protected inner class AdLifeCycleListener : BannerAdEventListener() {
        override fun onAdLoadFailed(
            inMobiBanner: InMobiBanner,
            inMobiAdRequestStatus: InMobiAdRequestStatus
        ) {
            Timber.d(
                "Ads - InMobi Failed with: message=%s  statusCode=%s",
                inMobiAdRequestStatus.message,
                inMobiAdRequestStatus.statusCode
            )
            // The banner reference is dropped before the failure is reported to the base class.
            adView = null
            this@InMobiAdWrapper.onAdFailed()
        }

        @Deprecated("")
        override fun onAdLoadSucceeded(banner: InMobiBanner, info: AdMetaInfo) {
            super.onAdLoadSucceeded(banner, info)
            onAdLoaded()
        }

        override fun onAdDisplayed(inMobiBanner: InMobiBanner) {
            // nothing
        }

        override fun onAdDismissed(inMobiBanner: InMobiBanner) {
            // nothing
        }

        override fun onUserLeftApplication(inMobiBanner: InMobiBanner) {
            // nothing
        }
    }

    companion object;
}
