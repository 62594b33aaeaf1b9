/*
 * Returns the top-level "content" string, or null when the key is absent.
 */
package info.garrera.horoscope.horoinfo.parsers

import org.json.JSONObject

open class StaticContentParser() : ContentParser {
    override fun parse(data: JSONObject): String? {
        return data.optString("content", null)
    }
}
