// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which no registry here
// serves. Only the members the app calls. Its source of fetched values is a file on this machine:
// the JSON object in the file named by the system property "remote.config.file", else by the
// environment variable REMOTE_CONFIG_FILE. Unlike the real one, fetchAndActivate returns at once.
package com.google.firebase.remoteconfig

import android.util.Log
import org.json.JSONObject
import java.io.File

class FirebaseRemoteConfig private constructor() {
    private val defaults = HashMap<String, String>()
    private val active = HashMap<String, String>()

    fun setDefaultsAsync(values: Map<String, Any>) {
        values.forEach { (key, value) -> defaults[key] = value.toString() }
    }

    /**
     * Makes the file's values the active ones; false, keeping the active values, when no file is
     * set or it can't be read.
     */
    fun fetchAndActivate(): Boolean {
        val path = System.getProperty(FILE_PROPERTY) ?: System.getenv(FILE_VARIABLE) ?: return false
        val json = try {
            JSONObject(File(path).readText())
        } catch (e: Exception) {
            Log.w("FirebaseRemoteConfig", "fetch failed: $path", e)
            return false
        }
        active.clear()
        json.keys().forEach { active[it] = json.get(it).toString() }
        return true
    }

    /**
     * The active value, else the default, else "".
     */
    fun getString(key: String): String = active[key] ?: defaults[key] ?: ""

    companion object {
        const val FILE_PROPERTY = "remote.config.file"
        const val FILE_VARIABLE = "REMOTE_CONFIG_FILE"

        /**
         * A new instance on each call: FirRC keeps the one it wraps, one per application.
         */
        @JvmStatic
        fun getInstance() = FirebaseRemoteConfig()
    }
}
