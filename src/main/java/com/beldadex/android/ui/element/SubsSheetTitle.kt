/*
 * Fixed title texts for the subscription sheet, either plain or requiring premium.
 */
package com.beldadex.android.ui.element

enum class SubsSheetTitle {
    DEFAULT,
    PREMIUM_REQUIRED;

    fun getText(): String = when (this) {
        DEFAULT -> "Premium Plans"
        PREMIUM_REQUIRED -> "Premium Plan Required"
    }
}
