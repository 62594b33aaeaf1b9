package com.beldadex.android.util.appranking

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens the app's page in the app store, or in the browser where no store app is installed.
 */
class AppStoreProxy(private val context: Context) {
    fun openStore() {
        val page = "details?id=${context.packageName}"
        try {
            open("market://$page")
        } catch (e: ActivityNotFoundException) {
            open("https://play.google.com/store/apps/$page")
        }
    }

    private fun open(uri: String) =
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
