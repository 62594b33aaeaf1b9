/*
 * Shows one sign's reading, joined from its ZodiacSignData dates, element, quality, ruler and both
 * descriptions.
 */
package info.garrera.horoscope.activity

import android.os.Bundle
import com.beldadex.android.util.streaming.StreamUtils
import info.garrera.horoscope.R
import info.garrera.horoscope.horoinfo.ZodiacSignData
import org.json.JSONObject

/**
 * A zodiac sign's characteristics: its built-in facts (ZodiacSignData) and those of
 * zodiac/characteristics/<sign>.json.
 */
class ZodiacCharacteristicsActivity : DataViewShareableActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val sign = intent.getStringExtra("sign_selected").orEmpty()
        val info = ZodiacSignData.findSignInfo(sign)
        // The asset path is built from the sign extra, so the name must match a file in
        // zodiac/characteristics.
        val facts = JSONObject(StreamUtils.readAsset(this, "zodiac/characteristics/$sign.json"))
        toolbarView.setTitle(getString(R.string.characteristics_title, info.sign))
        val line = getString(R.string.characteristics_facts, info.startDate, info.endDate,
            facts.optString("element"), facts.optString("quality"), facts.optString("ruler"))
        // The title pairs the sign with its alias, and the body is the facts line, the JSON
        // description and the built-in description.
        showReading(sign, null, "${info.sign}, ${info.alias}",
            "$line\n\n${facts.optString("description")}\n\n${info.description}")
    }
}
