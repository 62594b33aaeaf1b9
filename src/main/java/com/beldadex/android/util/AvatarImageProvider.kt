package com.beldadex.android.util

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import okhttp3.OkHttpClient
import okhttp3.Request
import timber.log.Timber
import info.garrera.horoscope.listener.DeferredActionWithInput
import java.io.File

/**
 * Keeps the user's avatar image in the app's files (avatar.img), for the profile screens.
 */
class AvatarImageProvider(context: Context) {
    private val file = File(context.filesDir, "avatar.img")

    /**
     * Downloads the image at [uri] in place of the kept one; blocks, so call it off the main
     * thread. A null uri keeps the current image.
     */
    fun loadAvatar(uri: Uri?) {
        uri ?: return
        try {
            OkHttpClient().newCall(Request.Builder().url(uri.toString()).build()).execute().use { response ->
                if (response.isSuccessful) response.body?.bytes()?.let { file.writeBytes(it) }
            }
        } catch (e: Exception) {
            Timber.w("Avatar -> can't load %s: %s", uri, e.message)
        }
    }

    /**
     * Hands the kept image to [receiver] as a Bitmap; nothing when none is kept.
     */
    fun getAvatar(receiver: DeferredActionWithInput) {
        if (file.exists()) BitmapFactory.decodeFile(file.path)?.let { receiver.onInputReceived(it) }
    }
}
