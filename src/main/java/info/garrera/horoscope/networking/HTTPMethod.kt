/*
 * Lists the three HTTP verbs, each holding its request-line string.
 */
package info.garrera.horoscope.networking

enum class HTTPMethod(private val verb: String) {
    GET("GET"),
    POST("POST"),
    DELETE("DELETE");

    fun getVerb(): String {
        return verb
    }
}
