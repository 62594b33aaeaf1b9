package com.beldadex.android.util.streaming

import android.content.Context

object StreamUtils {
    /**
     * The whole text of an asset file, read as UTF-8.
     */
    @JvmStatic
    fun readAsset(context: Context, path: String): String =
        context.assets.open(path).bufferedReader(Charsets.UTF_8).use { it.readText() }
}
