package info.garrera.horoscope.networking

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession

class DefaultHostNameVerifier : HostnameVerifier {
    /**
     * Returns true only when the session's certificate names the hostname, as the platform's
     * default verifier decides.
     */
    override fun verify(hostname: String, session: SSLSession): Boolean {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
    }
}
