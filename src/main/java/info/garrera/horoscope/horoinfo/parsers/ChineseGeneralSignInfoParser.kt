/*
 * Parses cached JSON text at construction into three read-only strings, logging rather than
 * throwing on failure.
 */
package info.garrera.horoscope.horoinfo.parsers

import org.json.JSONObject

import timber.log.Timber

class ChineseGeneralSignInfoParser(data: String) {

    var content: String = ""
        private set
    /**
     * The " ?? " defaults remain only if the text isn't valid JSON; after a successful parse, a
     * missing key becomes an empty string.
     */
    var yearSign: String = " ?? "
        private set
    var yearElement: String = " ?? "
        private set

    init {
        try {
            val jsonData = JSONObject(data)
            this.content = jsonData.optString("content")
            this.yearSign = jsonData.optString("year_sign")
            this.yearElement = jsonData.optString("year_element")
        } catch (e: Exception) {
            Timber.e(e, "Couldn't parse chinese general sign info")
        }
    }

}
