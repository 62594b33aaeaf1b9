package com.beldadex.android.util.streaming

import android.util.Base64
import java.security.MessageDigest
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

    /**
     * The text encoded for storage with the key: XOR with a SHA-256 key stream, then Base64.
     */
    @JvmStatic
    fun encode(value: String, key: String): String =
        Base64.encodeToString(xorKeyStream(value.toByteArray(), key), Base64.NO_WRAP)

    /**
     * The text that encode gave this value with the same key.
     */
    @JvmStatic
    fun decode(value: String, key: String): String =
        String(xorKeyStream(Base64.decode(value, Base64.NO_WRAP), key))

    private fun xorKeyStream(data: ByteArray, key: String): ByteArray {
        val digest = MessageDigest.getInstance("SHA-256")
        var block = digest.digest(key.toByteArray())
        return ByteArray(data.size) { i ->
            if (i > 0 && i % block.size == 0) block = digest.digest(block)
            (data[i].toInt() xor block[i % block.size].toInt()).toByte()
        }
    }
}
