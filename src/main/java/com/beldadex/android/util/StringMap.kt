package com.beldadex.android.util

import org.json.JSONObject

/**
 * A remote-config value that is a JSON object, read by key with a default for a missing key.
 */
class StringMap(private val json: JSONObject) {
    fun getString(key: String, def: String): String = json.optString(key, def)

    fun getInt(key: String, def: Int): Int = json.optInt(key, def)

    fun getDouble(key: String, def: Double): Double = json.optDouble(key, def)
}
