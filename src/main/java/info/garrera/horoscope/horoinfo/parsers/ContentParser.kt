/*
 * Extracts cacheable text from a JSON response; null means nothing usable.
 */
package info.garrera.horoscope.horoinfo.parsers

import org.json.JSONObject

interface ContentParser {
    fun parse(data: JSONObject): String?
}
