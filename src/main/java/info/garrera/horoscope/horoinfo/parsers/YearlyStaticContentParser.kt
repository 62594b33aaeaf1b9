/*
 * Reads "content" from the object stored under the sign's name; a missing object or any exception
 * yields null.
 */
package info.garrera.horoscope.horoinfo.parsers

import org.json.JSONObject

class YearlyStaticContentParser(private val sign: String) : StaticContentParser() {

    override fun parse(data: JSONObject): String? {
        return try {
            super.parse(data.optJSONObject(sign))
        } catch (e: Exception) {
            null
        }
    }
}
