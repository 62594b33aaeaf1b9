package com.beldadex.android.util

import com.beldadex.android.util.analytics.Analytics
import timber.log.Timber

/**
 * Reports problems worth knowing about from users' devices: to the analytics service and the log.
 */
object RemoteLogger {
    fun log(tag: ExceptionTag, message: String) = logWithDetails(tag, message, "")

    fun logWithDetails(tag: ExceptionTag, message: String, details: String) {
        Timber.w("%s -> %s %s", tag, message, details)
        Analytics.trackEvent("remote_log", tag.name, "$message $details".trim())
    }
}
