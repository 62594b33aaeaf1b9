package info.garrera.horoscope.activity

import android.os.Bundle
import com.beldadex.android.util.streaming.StreamUtils
import com.beldadex.android.util.streaming.StringUtils
import info.garrera.horoscope.R
import info.garrera.horoscope.Resources
import org.json.JSONObject

/**
 * The reading of a pair of zodiac signs (extras sign_selected and sign_selected_for_compatibility)
 * from compatibility.json, whose keys name the pair in zodiac order ("aries_leo").
 */
class CompatibilityDataActivity : DataViewShareableActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val me = intent.getStringExtra("sign_selected").orEmpty()
        val partner = intent.getStringExtra("sign_selected_for_compatibility").orEmpty()
        val key = listOf(me, partner).sortedBy { Resources.signIndexes[it] ?: 0 }.joinToString("_")
        val title = getString(R.string.compatibility_title, StringUtils.capitalize(me), StringUtils.capitalize(partner))
        toolbarView.setTitle(title)
        showReading(me, partner, title,
            JSONObject(StreamUtils.readAsset(this, "compatibility.json")).optString(key))
    }
}
