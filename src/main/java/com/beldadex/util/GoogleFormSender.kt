package com.beldadex.util

import com.beldadex.android.util.FirRC
import info.garrera.horoscope.HoroscopeApplication
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import timber.log.Timber

/**
 * Posts a report as a url-encoded form to the endpoint in the setting report_form_url (none when
 * empty). Blocks until answered, so send off the main thread.
 */
abstract class GoogleFormSender {
    /**
     * The form's fields, name to value.
     */
    protected abstract fun fields(): Map<String, String?>

    fun send() {
        val url = FirRC.getInstance(HoroscopeApplication.instance).getString("report_form_url")
        if (url.isEmpty()) return
        val body = FormBody.Builder().apply { fields().forEach { (name, value) -> add(name, value ?: "") } }.build()
        try {
            OkHttpClient().newCall(Request.Builder().url(url).post(body).build()).execute().use {
                Timber.d("Report -> %s answered %d", javaClass.simpleName, it.code)
            }
        } catch (e: Exception) {
            Timber.w("Report -> %s not sent: %s", javaClass.simpleName, e.message)
        }
    }
}
