/*
 * Returns the "reading" string of the first element of the "data" array, but only when "status"
 * equals "ok" ignoring case; otherwise, or on any exception, it returns null.
 */
package info.garrera.horoscope.horoinfo.parsers

import com.beldadex.extensions.equalsIgnoreCase

import org.json.JSONObject

class DynamicContentParser() : ContentParser {

    override fun parse(data: JSONObject): String? {
        var reading: String? = null

        try {
            if (data.optString("status", "err").equalsIgnoreCase("ok")) {
                val dataArray = data.optJSONArray("data")
                val item = dataArray?.optJSONObject(0)
                reading = item?.optString("reading")
            }
        } catch (e: Exception) {
        }

        return reading
    }

}
