package com.beldadex.android.ui.utils

import android.content.res.AssetManager
import android.graphics.Typeface

/**
 * Fonts from the assets, each loaded once.
 */
object TypeFaceCache {
    private val cache = HashMap<String, Typeface>()

    @JvmStatic
    fun getTypeface(assets: AssetManager, name: String): Typeface =
        synchronized(cache) { cache.getOrPut(name) { Typeface.createFromAsset(assets, name) } }
}
