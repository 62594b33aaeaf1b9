package com.beldadex.util

import com.beldadex.android.util.ExceptionTag
import com.beldadex.android.util.RemoteLogger

/**
 * Reports a purchase that failed validation, with the reason.
 */
class PurchaseValidationFailureReporter(private val message: String) {
    fun submit() = RemoteLogger.log(ExceptionTag.IAP, "Purchase validation failed: $message")
}
