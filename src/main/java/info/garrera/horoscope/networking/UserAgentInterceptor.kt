/*
 * Rewrites each outgoing request so its User-Agent header holds the given string, replacing any
 * value the caller set, then passes it on down the OkHttp chain.
 */
package info.garrera.horoscope.networking

import okhttp3.Interceptor
import okhttp3.Response

class UserAgentInterceptor(private val userAgent: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val requestWithUserAgent = originalRequest
            .newBuilder()
            .header("User-Agent", userAgent)
            .build() // we create a new request with user-agent header
        return  chain.proceed(requestWithUserAgent)
    }
}
