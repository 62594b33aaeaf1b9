// Stand-in for the AppLovin SDK's set-up (com.applovin:applovin-sdk), an ad service that is not
// rebuilt here: initialisation completes at once, and settings and consent are not kept.
package com.applovin.sdk

import android.content.Context

class AppLovinSdk private constructor() {
    fun setMediationProvider(provider: String) {}

    fun initializeSdk(listener: SdkInitializationListener) {
        listener.onSdkInitialized(AppLovinSdkConfiguration())
    }

    fun interface SdkInitializationListener {
        fun onSdkInitialized(configuration: AppLovinSdkConfiguration)
    }

    companion object {
        @JvmStatic
        fun getInstance(settings: AppLovinSdkSettings, context: Context) = AppLovinSdk()
    }
}

class AppLovinSdkConfiguration

class AppLovinSdkSettings(context: Context) {
    fun setInitializationAdUnitIds(adUnitIds: List<String>) {}
}

object AppLovinPrivacySettings {
    @JvmStatic
    fun setHasUserConsent(hasConsent: Boolean, context: Context) {}
}

object AppLovinMediationProvider {
    const val MAX = "max"
}
