/*
 * Holds the outcome of one request, meaning its body text, HTTP status and error kind, and offers
 * views of it: a success test and parses of the body into a Gson map, a string-only map or a
 * JSONObject. toHashMap and toStringMap return an empty map rather than throwing when the body is
 * missing or is not valid JSON.
 */
package info.garrera.horoscope.networking

import com.beldadex.extensions.toJsonObjectOrNull
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

class NetworkRequestResult(private val body: String? = null,
                           private val statusCode: Int? = null,
                           private val error: NetworkRequestError? = null
) {

    fun getBody(): String? {
        return this.body
    }

    fun getStatusCode(): Int? {
        return this.statusCode
    }

    fun isSuccess(): Boolean {
        return if (this.error != null) {
            false
        } else if (this.statusCode == null) {
            false
        } else {
            // Only 2xx counts, so 204 is a success while 304 or 404 are not.
            this.statusCode in (200..299)
        }
    }

    fun toHashMap(): HashMap<String, Any> {
        if (this.body != null) {
            try {
                // With Any as the value type, Gson turns JSON numbers into Double, so {"n":1}
                // gives n=1.0.
                val type = object : TypeToken<HashMap<String, Any>>() {}.type
                // Gson yields null for an empty body
                return Gson().fromJson<HashMap<String, Any>?>(this.body!!, type) ?: HashMap<String, Any>()
            } catch (err: JsonSyntaxException) {
                return HashMap<String, Any>()
            }
        }
        return HashMap<String, Any>()
    }

    /**
     * A body with any value that is not a string (a number, boolean, null or nested value) gives
     * an empty map.
     */
    @Suppress("UNCHECKED_CAST")
    fun toStringMap(): HashMap<String, String> {
        val result = toHashMap()
        return if (result.values.all { it is String }) result as HashMap<String, String> else HashMap<String, String>()
    }

    fun toJsonObject(): JSONObject? {
        return this.body?.toJsonObjectOrNull()
    }

    override fun toString(): String {
        return "STATUS=${this.statusCode}  ERR=${this.error}"
    }
}
