/*
 * Builds the web service URL list from the '|'-separated 'ws_sources' setting, keeping its order,
 * then appends two fixed hosts at the end.
 */
package info.garrera.horoscope.horosources

import android.content.Context

import com.beldadex.android.util.FirRC

import java.net.URL
import java.util.Vector

/**
 * manager for web site sources
 */
class SourceManager(private val context: Context) {

    private val baseUrl = "http://wsdev.horoscope.example"

    fun getSourceUrls(): Vector<URL> {
        val urls = Vector<URL>()
        val sourceList = FirRC.getInstance(context).getString("ws_sources")
        val tokens = sourceList.split("\\|".toRegex()).toTypedArray()
        for (token in tokens) {
            // Blank tokens, such as those from 'a||b' or a trailing '|', are skipped. A malformed
            // token makes URL throw.
            if (token.trim().isNotEmpty()) {
                urls.add(URL(token.trim()))
            }
        }

        // fallback hosts
        urls.add(URL("https://ws1.horoscope.example"))
        urls.add(URL("https://ws2.horoscope.example"))

        return urls
    }
}
