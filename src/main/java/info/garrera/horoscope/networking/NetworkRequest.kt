/*
 * Performs blocking HTTP calls with OkHttp and wraps each outcome in a NetworkRequestResult
 * instead of throwing. Every public entry point funnels into execute, which builds the Request
 * from the stored headers, the method and an optional body, then asks buildClient for a fresh
 * client for that one call. buildClient sets a read timeout and adds a UserAgentInterceptor
 * carrying a fixed parameter string. When requiresPinning matches the URL, it also installs an SSL
 * socket factory that trusts only two embedded root certificates. Headers accumulate on the
 * instance through addHeaders, so they must be added before the call that should send them.
 */
package info.garrera.horoscope.networking

import android.os.Build
import androidx.annotation.WorkerThread
import com.google.gson.Gson
import info.garrera.horoscope.login.FirAuth
import java.io.IOException
import java.io.InputStream
import java.security.KeyStore
import java.security.cert.Certificate
import java.security.cert.CertificateFactory
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLException
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer
import timber.log.Timber

/**
 * alwaysPin forces pinning for every URL and wins over disablePinning; disablePinning turns off
 * the host match that is otherwise used; timeoutSeconds only sets the read timeout, so connect and
 * write timeouts stay at OkHttp's defaults.
 */
@Suppress("unused", "BlockingMethodInNonBlockingContext")
class NetworkRequest (
    private val alwaysPin: Boolean = false,
    private val disablePinning: Boolean = false,
    private val timeoutSeconds: Long = 15
) {

    /**
     * Both media types declare UTF-8, which matches toRequestBody, since that encodes the string
     * as UTF-8.
     */
    private val jsonMediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
    private val formMediaType = "application/x-www-form-urlencoded; charset=utf-8".toMediaTypeOrNull()

    /**
     * Sent with every request from this instance and read at execute time; addHeaders replaces the
     * whole map rather than mutating it.
     */
    private var headers = mutableMapOf<String, String>()
    /**
     * Rendered once, at construction, into a single string by Map.toString in insertion order,
     * such as {appId=dha, ver=6.9.8, build=6090800, sdk=..., mnf=..., model=..., uid=...}; that
     * string becomes the User-Agent. Because the uid is read here, a sign-in or sign-out after
     * this instance is created does not change what it sends.
     */
    private val defaultParams = mapOf<String, Any?>(
        "appId" to "dha",
        "ver" to "6.9.8",
        "build" to 6090800,
        "sdk" to Build.VERSION.SDK_INT,
        "mnf" to Build.MANUFACTURER,
        "model" to Build.MODEL,
        "uid" to FirAuth.getCurrentUid()
    ).toString()

    // build requests without callback
    fun get(url: String): NetworkRequestResult {
        // Passes no body; OkHttp's builder would reject a GET with a body, and execute would
        // report that as MISC.
        return this.execute(url, HTTPMethod.GET, null)
    }
    fun postJson(url: String, bodyAsJSON: String): NetworkRequestResult {
        // The string is sent as is, UTF-8 encoded; nothing here checks that it is valid JSON.
        return this.execute(url, HTTPMethod.POST, bodyAsJSON.toRequestBody(jsonMediaType))
    }
    // build requests with callback
    suspend fun postJsonSuspend(url: String, body: HashMap<String, Any>?, completion: (NetworkRequestResult) -> Unit) {
        // Nothing here switches threads: the request blocks inside this suspend call, and
        // completion runs on that same thread before the call returns.
        this.sendJsonWithCallback(url, HTTPMethod.POST, body, completion)
    }
    fun postForm(url: String, body: String?, completion: (NetworkRequestResult) -> Unit) {
        // createFormBody runs before execute's try, so a null body throws NullPointerException
        // straight to the caller and completion is never invoked.
        this.executeWithCallback(url, HTTPMethod.POST, this.createFormBody(body), completion)
    }

    @WorkerThread
    private fun sendJsonWithCallback(url: String, method: HTTPMethod, body: HashMap<String, Any>?, completion: (NetworkRequestResult) -> Unit) {
        this.executeWithCallback(url, method, this.createJsonBody(body), completion)
    }

    private fun createJsonBody(body: HashMap<String, Any>?): RequestBody? {
        return if (body == null) {
            // A null map gives no body; with POST, OkHttp's builder then throws, and execute
            // reports that as MISC.
            null
        } else {
            // Gson writes the map as one JSON object, with each value serialized by its runtime
            // type; a new Gson is created for each call.
            val jsonString = Gson().toJson(body)
            jsonString.toRequestBody(jsonMediaType)
        }
    }

    private fun createFormBody(body: String?): RequestBody {
        // The caller must pass an already encoded string such as a=1&b=2, because nothing here
        // encodes it.
        return body!!.toRequestBody(formMediaType)
    }

    private fun execute(url: String, method: HTTPMethod, body: RequestBody?): NetworkRequestResult {
        // Every exception from building, sending or reading becomes an error result, so callers
        // never see a throw from here; statusCode is set exactly when error is null.
        try {
            val request = Request.Builder()
                    .url(url)

            // Map keys are unique, so each header name is added once; a User-Agent set here is
            // later replaced by UserAgentInterceptor, which uses header() rather than addHeader().
            headers.iterator().forEach { (key, value) ->
                Timber.d("Networking -> added header: ${key}=${value}")
                request.addHeader(key, value)
            }

            // A non-null body is attached with the given verb; OkHttp throws
            // IllegalArgumentException for a GET with a body or a POST without one, and that lands
            // in the MISC catch.
            if (body != null) {
                Timber.d("Networking -> added body: ${body}")
                if (request.method(method.getVerb(), body) == null) {
                    request.method(method.getVerb(), null)
                }
            } else {
                request.method(method.getVerb(), null)
            }

            val builtRequest = request.build()
            // buildClient evaluates the same predicate again, and the result is the same because
            // neither the request nor the flags change in between.
            Timber.d("Networking -> %s to %s  (pinning=%b)", method.toString().uppercase(Locale.getDefault()), url, this.requiresPinning(builtRequest))
            // A new client is built for every call, and its trust setup depends on this request's
            // URL.
            val client: OkHttpClient = this.buildClient(builtRequest)
            // Blocks the calling thread until the response headers arrive or a timeout or I/O
            // error occurs; on Android's main thread this throws NetworkOnMainThreadException,
            // which is caught below as MISC.
            val response: Response = client.newCall(builtRequest).execute()
            Timber.d("Networking -> got response with status ${response.message}")

            val statusCode = response.code
            // string() reads the whole body into memory and closes it, which also releases the
            // response; a non-2xx status still returns its body and code with a null error, so
            // callers must check isSuccess.
            val bodyStr = response.body?.string()
            bodyStr?.let {
                Timber.i("Networking -> code: ${statusCode}, body: $bodyStr")
                // return inside let leaves execute itself, so the run branch executes only when
                // the body is null.
                return NetworkRequestResult(body = bodyStr, statusCode = statusCode, null)
            } ?: run {
                Timber.i("Networking -> code: ${statusCode}")
                return NetworkRequestResult(body = null, statusCode = statusCode, null)
            }
        } catch (e: SSLException) {
            // SSLException extends IOException, so this catch must stay before the IOException
            // one; any TLS failure, including a chain that does not reach a pinned root, is
            // reported as PINNING.
            Timber.e("Networking -> SSLException error: $e")
            return NetworkRequestResult(body = null, statusCode = null, error = NetworkRequestError.PINNING)
        } catch (e: IOException) {
            Timber.e("Networking -> Request IOException error: $e")
            // Any other IOException, such as a timeout, an unknown host or a dropped connection.
            return NetworkRequestResult(body = null, statusCode = null, error = NetworkRequestError.REQUEST)
        } catch (e: Exception) {
            Timber.e("Networking -> generic exception error: $e")
            // Everything else, including OkHttp's IllegalArgumentException for a malformed URL or
            // a verb and body mismatch, and the IllegalStateException or certificate errors from
            // configurePinning.
            return NetworkRequestResult(body = null, statusCode = null, error = NetworkRequestError.MISC)
        }
    }

    private fun executeWithCallback(url: String, method: HTTPMethod, body: RequestBody?, completion: (NetworkRequestResult) -> Unit) {
        // completion receives the result synchronously, on the calling thread, before this method
        // returns.
        completion(this.execute(url, method, body))
    }

    fun addHeaders(headers: Map<String, String>): NetworkRequest {
        // The + operator builds a new map in which entries from the argument override existing
        // ones with the same key, for example {A=1} + {A=2, B=3} gives {A=2, B=3}; returning this
        // allows chaining before the request call.
        this.headers = (this.headers + headers) as MutableMap<String, String>
        return this
    }

    private fun buildClient(request: Request): OkHttpClient {
        val builder: OkHttpClient.Builder = OkHttpClient.Builder()
        // Pinning replaces the trust setup for this client only; unpinned requests keep the
        // platform's default trust.
        if (this.requiresPinning(request)) {
            this.configurePinning(builder)
        }
        builder.readTimeout(this.timeoutSeconds, TimeUnit.SECONDS)
        // The defaultParams string, not a conventional agent name, becomes the User-Agent value of
        // every request this client sends.
        builder.addInterceptor(UserAgentInterceptor(this.defaultParams))
        return builder.build()
    }

    private fun requiresPinning(request: Request): Boolean {
        // alwaysPin wins over everything; otherwise pinning needs disablePinning to be false, an
        // https URL, and one of two fixed https prefixes found anywhere in the full URL text, not
        // only in the host. For example, with both flags false an http URL gives false, because
        // isHttps fails first.
        return this.alwaysPin || (!this.disablePinning && request.url.isHttps && (request.url.toString().contains("https://apis.service.example") || request.url.toString().contains("https://s.service.example")))
    }

    private fun parseCertificate(certString: String): Certificate {
        val certificateFactory = CertificateFactory.getInstance("X.509")
        val stream: InputStream = Buffer().writeUtf8(certString).inputStream()
        // Parses one PEM-encoded certificate from the text; unparsable text makes this throw
        // CertificateException, which is not an IOException and so ends up as MISC.
        val certificate = certificateFactory.generateCertificate(stream)
        stream.close()
        return certificate
    }

    private fun configurePinning(builder: OkHttpClient.Builder) {
        Timber.d("Networking -> SSL -> setting custom trust manager for SSL pinning")
        // The two PEM strings below are the only trust anchors for pinned requests; a server chain
        // that leads to neither of them fails the TLS handshake.
        var rootCa2019 = "-----BEGIN CERTIFICATE-----\n" +
            "MIID/DCCAuSgAwIBAgIIOTLS9ELbZRkwDQYJKoZIhvcNAQELBQAwgYMxCzAJBgNV\n" +
            "BAYTAlVTMQswCQYDVQQIEwJaWjESMBAGA1UEBxMJRWxzZXdoZXJlMRUwEwYDVQQK\n" +
            "EwxDb21pdGljIEluYy4xGDAWBgNVBAMTD0NvbWl0aWMgUm9vdCBDQTEiMCAGCSqG\n" +
            "SIb3DQEJARYTY29udGFjdEBjb21pdGljLmNvbTAeFw0xOTA1MzEwMDAwMDBaFw0y\n" +
            "OTA1MzAyMzU5NTlaMIGDMQswCQYDVQQGEwJVUzELMAkGA1UECBMCWloxEjAQBgNV\n" +
            "BAcTCUVsc2V3aGVyZTEVMBMGA1UEChMMQ29taXRpYyBJbmMuMRgwFgYDVQQDEw9D\n" +
            "b21pdGljIFJvb3QgQ0ExIjAgBgkqhkiG9w0BCQEWE2NvbnRhY3RAY29taXRpYy5j\n" +
            "b20wggEiMA0GCSqGSIb3DQEBAQUAA4IBDwAwggEKAoIBAQClH96c/ddmU40H9DAy\n" +
            "cWgVIfuBgg8XXQ7Iz/gs5UV46gUPqIx3DR+ZX0jpDSqM/lt/lJwNfkpqrHpaMBZY\n" +
            "6xQGq/hszASiBAzqvH/AWSUN99g6m1Acxzn3bRhK9OQR0vtdJxATXYPuX0Oi4beh\n" +
            "wpB9YfAUrq5FxMRYBd6HZMWp6eQZqN16qYAwGfHwHDQ4u1CUOuuKpJZOefEsLIJK\n" +
            "Xm3hApOcS2uW3bGOXwSmY/DYQdDjeQn5Pga/1wXQpuioZuBXbPL6ztdF4a5OyoJ1\n" +
            "QV2Xo2rT8X9r+9LaBNGOUk6iEi9GgnpVKvMsRzBlZdVxkW5ZBmrWOuWm7d591z9B\n" +
            "BKbRAgMBAAGjcjBwMA8GA1UdEwEB/wQFMAMBAf8wHQYDVR0OBBYEFPJMWK26zJ8C\n" +
            "eGX3XB4XVnslE7nHMAsGA1UdDwQEAwIBBjARBglghkgBhvhCAQEEBAMCAAcwHgYJ\n" +
            "YIZIAYb4QgENBBEWD3hjYSBjZXJ0aWZpY2F0ZTANBgkqhkiG9w0BAQsFAAOCAQEA\n" +
            "LFh4DWYoca985dZpAnOUsz9VZje+YHgfDIq7xClKlMghc7PnY5rkzQtOvJf+efTQ\n" +
            "u1WC4+YUPAwDH0Sfvb0SjoIyiIDUXwYywfzOjxx+QK5pOvpdnmRdRLYNr9X9u2c+\n" +
            "EUqugyBUwNBqjEvZ1HIPwnHrb/Dqop1zpfq2vIbQxCjL8RqGXZIw8xN9Pq8rULiC\n" +
            "/G1wp1Jh52jDgOR65f628l7jsiEkkqWg6Cc3eQSx9ykoXtzGxXgSEQyc64mE6r8i\n" +
            "+ZCfUlmCYFoG43JDO+PhOg4PoYbQODci/BrQQmFy9s4TwKO8PaS7vy2cOL4zx0ob\n" +
            "yQYiyAQkD1tKmRdbmfH4LQ==\n" +
            "-----END CERTIFICATE-----"

        val rootCa2023 = "-----BEGIN CERTIFICATE-----\n" +
                "MIIGCzCCA/OgAwIBAgIUZERmaMZTCEThuYLLX2iLuF7e9V0wDQYJKoZIhvcNAQEL\n" +
                "BQAwaDELMAkGA1UEBhMCVVMxCzAJBgNVBAgMAk1BMQowCAYDVQQHDAFOMRMwEQYD\n" +
                "VQQKDApDb21pdGMgSW5jMQwwCgYDVQQLDANOLkExHTAbBgNVBAMMFENvbWl0aWMg\n" +
                "Um9vdCBDQSAyMDIzMCAXDTIzMDMyOTAzMTMxMFoYDzIxMDcwMjI3MDMxMzEwWjBo\n" +
                "MQswCQYDVQQGEwJVUzELMAkGA1UECAwCTUExCjAIBgNVBAcMAU4xEzARBgNVBAoM\n" +
                "CkNvbWl0YyBJbmMxDDAKBgNVBAsMA04uQTEdMBsGA1UEAwwUQ29taXRpYyBSb290\n" +
                "IENBIDIwMjMwggIiMA0GCSqGSIb3DQEBAQUAA4ICDwAwggIKAoICAQCQmlw8Xvi0\n" +
                "PiNF413JhgOFtdeSDsiM54JjA4470M3GZA9nOXsptBJH0fucqSHeF4r7xFZaDf8s\n" +
                "3XJkCCxdwvE2GQ8Oa76IIqx4yJ3/gdKTmtMm0CrzVgt/+LQm8vaBLQwiMu4zq/IG\n" +
                "aJMeCezfvtKJ+dmHG4A0aB4EJD4hG+hSHDd7QchEW0St/Av1RZ1aFaeHrUFYPaSj\n" +
                "1mittpepmsrtJ8ofBaiZFvlRbL092XuFk+1nt9HoNqBJtEzgyuttEEPEqnVoziRm\n" +
                "Yd+4xMX2OQ5hlk3inzOZf1GoYHlzhqX4CvhV933Foz61xPDz8U+JorEnbQ4/Y5Rq\n" +
                "c/rsRc9j77ndIeMz5aFUIAs9uscwrQGLRMDfsLK+fyYHlfCcz78k7crWwd4mvtUI\n" +
                "pxWL+VBF2s/TcNgkil4XCgLDnATGycVyMh7KCgPZRWwJ+NK6tv75dPF8xgnzvRPZ\n" +
                "0oDyEr/hvFKVa2z7fdGq9XcvySVN8KmEIXG2jOtADZMbsscccq7QhG0JvT+zym/8\n" +
                "gCLBpRzcTRAArRD21D691pKwjusWSzMX/WQgQYWWX2hZm0y8pYTNhvfjdYLMOjYp\n" +
                "Ocakkhkt9zPKQ2OlumAYnu5ZV6K6yQ3ieIM4ViPC9k06fbNDPf6EYeg6d5AmrdTm\n" +
                "4EprTpqDiKphQ25M3u/5GLJbv8N24O08bQIDAQABo4GqMIGnMB0GA1UdDgQWBBRS\n" +
                "F1rVIrDP87B/TN4mSse8ywrrbjAfBgNVHSMEGDAWgBRSF1rVIrDP87B/TN4mSse8\n" +
                "ywrrbjAPBgNVHRMBAf8EBTADAQH/MA4GA1UdDwEB/wQEAwIBBjBEBgNVHR8EPTA7\n" +
                "MDmgN6A1hjNodHRwOi8veW91ckRvbWFpbi5vcmcvY3JsL2ludGVybWVkaWF0ZWNh\n" +
                "LWNhLWNybC5wZW0wDQYJKoZIhvcNAQELBQADggIBAATi1uikqt4ohOx4Fo6FVEwt\n" +
                "prliUGk6JjdvwAZeHq5BVRmFDM/HNZSpM3MDF/f7CUyn8fmm+HRdZ27NsMVjXY8Y\n" +
                "4CDkvS4RMTRbrXvbfOia5PqybFuKQqKAWK+OLLiFVBuLF1gUX5AterjNWIRxjDbm\n" +
                "V4cjMbFioGGD+dSXl921KP4RTqFx5WgsdqmRX0JGGg7semFFsHIcq8F9B7RrhT8t\n" +
                "6p63StRSRvw699rbRvaF14meLDe7ZXtjj0O5aGQHWBCXDh3+NJJ6utciT05vvm20\n" +
                "SViEnGiZIkh13gqqvIMTJavYyoy/IAn0E9WCag3AIC5Ht5SSIekM1Tv1wxkkexnB\n" +
                "0SzhDmlZDnr/k+Wa4f0y3QJzFAwOb4iGH+oNzIuo7hXP3daaNV3/di6X2DaHDV0+\n" +
                "KhPuXxNafjDhVe7VK9p0sMPfacRBJjZFexuPO7esDFaXci1I6Q26TnuGjq5cSUqC\n" +
                "iuyFlxVTT87iF3JjWnvYiMajQX5PZ7C1y96/i+S/lUIJv/1SjNqvi/QoFauXSsSe\n" +
                "EXdvbP7m6Mx1BVI1ykxAgfWNBZ/9PBs5zCJZm83qjiL605TotTsy/EuPxl80E+xg\n" +
                "hUhQOYgF14/J2LNBmDlMMq6SIDKfo7BHI0sFRm4rNNe5+lLSz+dubRY7+Vsx1rWm\n" +
                "Fvo2hHiHJFraArT5iyGb\n" +
                "-----END CERTIFICATE-----\n"
        var keyStore: KeyStore = KeyStore.getInstance(KeyStore.getDefaultType())
        // load(null, null) initializes an empty key store, and setting entries before loading
        // would throw KeyStoreException.
        keyStore.load(null, null)
        // Distinct aliases keep both roots; reusing one alias would replace the first entry and
        // leave only one trusted root.
        keyStore.setCertificateEntry("rootCa_2019", this.parseCertificate(rootCa2019))
        keyStore.setCertificateEntry("rootCa_2023", this.parseCertificate(rootCa2023))
        val trustManagerFactory: TrustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // The factory's trust managers are built from this key store alone, so the system CA set
        // plays no part in pinned requests.
        trustManagerFactory.init(keyStore)
        val trustManagers: Array<TrustManager> = trustManagerFactory.trustManagers
        // OkHttp's sslSocketFactory overload needs an X509TrustManager; if the first manager is
        // not one, the IllegalStateException ends up as a MISC result.
        if (trustManagers.isNotEmpty() && trustManagers[0] is X509TrustManager) {
            val trustManager = trustManagers[0] as X509TrustManager
            val sslContext: SSLContext = SSLContext.getInstance("TLS")
            // Passing null key managers means no client certificate is offered, and the null
            // random selects the default SecureRandom.
            sslContext.init(null, arrayOf<TrustManager>(trustManager), null)
            // Only the trust decision changes, because OkHttp's hostname verification stays in
            // place and the certificate must still match the host.
            builder.sslSocketFactory(sslContext.socketFactory, trustManager)
        } else {
            throw IllegalStateException("Unexpected default trust managers: " + trustManagers)
        }
    }

    enum class FetchStatus {
        POSTPONED,
        SUCCESS,
        NOT_FOUND,
        SERVER_ERROR,
        CANT_PARSE,
        NA
    }
}
