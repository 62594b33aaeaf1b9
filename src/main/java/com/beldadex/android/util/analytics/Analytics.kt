package com.beldadex.android.util.analytics

/**
 * The app's analytics events: a category, an action and a label, sent through FlurryAnalytics.
 */
object Analytics {
    fun trackEvent(category: String, action: String, label: String) {
        FlurryAnalytics.logEventWithParams(category, hashMapOf("action" to action, "label" to label))
    }
}
