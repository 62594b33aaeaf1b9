package com.beldadex.android.util.persistence

import android.content.Context

/**
 * A small key-value store in the "<package>.persistent" preferences file.
 */
class PersistentStoreManager(context: Context) {
    private val prefs = context.getSharedPreferences(context.packageName + ".persistent", Context.MODE_PRIVATE)

    fun getInt(key: String, def: Int): Int = prefs.getInt(key, def)

    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    fun getString(key: String, def: String): String = prefs.getString(key, def) ?: def

    fun putString(key: String, value: String) = prefs.edit().putString(key, value).apply()
}
