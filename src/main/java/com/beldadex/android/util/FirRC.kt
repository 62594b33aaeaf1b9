package com.beldadex.android.util

import android.content.Context
import android.content.res.XmlResourceParser
import com.beldadex.util.SingletonHolder
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import info.garrera.horoscope.R
import org.json.JSONObject

/**
 * The app's remote configuration: the fetched values over those the app ships in
 * res/xml/remote_config_defaults.xml.
 */
class FirRC private constructor(context: Context) {
    private val remote = FirebaseRemoteConfig.getInstance().apply {
        setDefaultsAsync(readDefaults(context.resources.getXml(R.xml.remote_config_defaults)))
    }

    fun getString(key: String): String = remote.getString(key)

    /**
     * Fetches the remote values and makes them active; false when none could be fetched.
     */
    fun fetch(): Boolean = remote.fetchAndActivate()

    fun getBoolean(key: String): Boolean = getString(key).equals("true", ignoreCase = true)

    /**
     * The value parsed as a JSON object, or null when it is not one.
     */
    fun getJsonObject(key: String): JSONObject? = try {
        JSONObject(getString(key))
    } catch (e: Exception) {
        null
    }

    fun getStringMap(key: String): StringMap = StringMap(getJsonObject(key) ?: JSONObject())

    private fun readDefaults(parser: XmlResourceParser): Map<String, String> {
        val defaults = HashMap<String, String>()
        var key: String? = null
        var tag: String? = null
        while (parser.next() != XmlResourceParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlResourceParser.START_TAG -> tag = parser.name
                XmlResourceParser.END_TAG -> tag = null
                XmlResourceParser.TEXT -> when (tag) {
                    "key" -> key = parser.text.trim()
                    "value" -> key?.let { defaults[it] = parser.text.trim() }
                }
            }
        }
        parser.close()
        return defaults
    }

    companion object : SingletonHolder<FirRC, Context>(::FirRC)
}
