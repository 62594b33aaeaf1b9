package info.garrera.horoscope.ads

import android.app.Activity
import android.view.View
import android.view.ViewGroup

/**
 * One ad network's banner in an activity: creates the ad view, adds it to a container and destroys
 * it, keeping what is known of the ad shown in adInfo.
 */
abstract class AdWrapper(val parentActivity: Activity) {
    var adView: View? = null

    @JvmField
    protected val adInfo = AdInfo()

    /**
     * Adds the ad view to the container and starts loading it; false when it could not.
     */
    abstract suspend fun setupAndAddAdView(adContainerView: ViewGroup?): Boolean

    abstract fun destroy()

    abstract fun getAdInfo(): AdInfo

    abstract fun getNetworkName(): String

    /**
     * An ad of this network is shown.
     */
    protected fun setCurrentAdNetwork() {
        adInfo.networkName = getNetworkName()
    }

    protected fun clearCurrentAdNetwork() {
        adInfo.networkName = null
        adInfo.clicked = false
    }

    /**
     * The user clicked the ad, so a purchase may follow from it.
     */
    protected fun setPurchaseableAdNetwork() {
        adInfo.clicked = true
    }
}
