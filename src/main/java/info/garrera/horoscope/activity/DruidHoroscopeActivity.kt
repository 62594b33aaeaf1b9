package info.garrera.horoscope.activity

import android.os.Bundle
import com.beldadex.android.util.streaming.StreamUtils
import com.beldadex.android.util.streaming.StringUtils
import info.garrera.horoscope.R
import org.json.JSONObject

/**
 * The reading of a druid tree (extra sign_selected) from druid.json.
 */
class DruidHoroscopeActivity : DataViewShareableActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val tree = intent.getStringExtra("sign_selected").orEmpty()
        val title = getString(R.string.druid_title, StringUtils.capitalize(tree))
        toolbarView.setTitle(title)
        showReading(tree, null, title, JSONObject(StreamUtils.readAsset(this, "druid.json")).optString(tree))
    }
}
