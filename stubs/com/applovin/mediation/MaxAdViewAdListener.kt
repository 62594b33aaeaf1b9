// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk), an ad service that is not rebuilt
// here: the ad and listener types the app's banner wrapper uses.
package com.applovin.mediation

interface MaxAd

interface MaxError

interface MaxAdViewAdListener {
    fun onAdLoaded(ad: MaxAd)
    fun onAdLoadFailed(adUnitId: String, error: MaxError)
    fun onAdDisplayed(maxAd: MaxAd)
    fun onAdDisplayFailed(ad: MaxAd, error: MaxError)
    fun onAdHidden(maxAd: MaxAd)
    fun onAdClicked(ad: MaxAd)
    fun onAdExpanded(ad: MaxAd)
    fun onAdCollapsed(ad: MaxAd)
}
