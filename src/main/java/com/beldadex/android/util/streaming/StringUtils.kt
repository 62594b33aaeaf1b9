package com.beldadex.android.util.streaming

import java.util.Locale

object StringUtils {
    @JvmStatic
    fun hasValue(value: String?): Boolean = !value.isNullOrBlank()

    /**
     * The text with its first letter in upper case, "leo" -> "Leo".
     */
    @JvmStatic
    fun capitalize(value: String?): String =
        value?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.US) else it.toString() } ?: ""
}
