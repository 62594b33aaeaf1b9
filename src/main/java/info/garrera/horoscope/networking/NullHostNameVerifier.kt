package info.garrera.horoscope.networking

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLSession

class NullHostNameVerifier : HostnameVerifier {
    /**
     * Returns true for every hostname and session.
     */
    override fun verify(hostname: String, session: SSLSession): Boolean {
        return true
    }
}
