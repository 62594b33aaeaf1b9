/*
 * Returns the response's "general" object re-serialized as JSON text for caching; any exception
 * yields null.
 */
package info.garrera.horoscope.horoinfo.parsers

import org.json.JSONObject

class ChineseGeneralContentParser() : ContentParser {
    override fun parse(data: JSONObject): String? {
        return try {
            data.optJSONObject("general").toString()
        } catch (e: Exception) {
            null
        }
    }
}
