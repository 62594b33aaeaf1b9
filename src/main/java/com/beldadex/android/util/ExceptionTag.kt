package com.beldadex.android.util

/**
 * The area a remote log line comes from.
 */
enum class ExceptionTag {
    IAP
}
