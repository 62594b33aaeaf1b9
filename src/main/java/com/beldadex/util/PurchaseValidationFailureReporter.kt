package com.beldadex.util

/**
 * Reports a purchase that failed validation, with the reason.
 */
class PurchaseValidationFailureReporter(private val message: String) : GoogleFormSender() {
    override fun fields() = mapOf("purchase_validation_error" to message)
}
