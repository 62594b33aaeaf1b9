/*
 * Base carousel adapter for font preference options. On construction it loads option ids and
 * display names from string arrays chosen by subclasses, adds them to a map shared by all
 * instances, and prepares one trimmed sample text. Each bound card shows that sample and takes the
 * current app theme. Subclasses add titles, sizes and click handling.
 */
package com.beldadex.android.ui.element

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ArrayRes
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.beldadex.android.util.streaming.StreamUtils
import info.garrera.horoscope.R
import info.garrera.horoscope.appsettings.PrefHandler
import info.garrera.horoscope.databinding.PrefPreviewCardTextBinding
import info.garrera.horoscope.themes.AppThemeManager
import info.garrera.horoscope.ui.utils.PreviewContentTrimmer
import info.garrera.javame.utils.HashMapStableIndexed
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

abstract class FontSelectorCarouselAdapter(parentActivity: Activity) : BasePrefSelectorCarouselAdapter(parentActivity) {

    @JvmField var ids: Array<String>
    var names: Array<String>

    /**
     * The base init block reads this value while the object is being constructed, so subclasses
     * should return a constant and not depend on their own state.
     */
    @get:ArrayRes
    protected abstract val idsResource: Int

    @get:ArrayRes
    protected abstract val namesResource: Int

    private val sampleText: String

    protected inner class ItemViewHolder(itemView: View): BasePrefSelectorCarouselAdapter.ItemViewHolder(itemView) {
        @JvmField val sampleView: TextView = previewHolder.findViewById(R.id.text_sample)
    }

    override fun createItemBinding(): ViewBinding =
        PrefPreviewCardTextBinding.inflate(LayoutInflater.from(activity))

    override fun createItemViewHolder(view: FrameLayout): RecyclerView.ViewHolder =
        ItemViewHolder(view)

    override fun onBindViewHolder(recyclerViewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = recyclerViewHolder as ItemViewHolder
        //show a sample text using the currently selected font
        holder.sampleView.text = sampleText
        // The theme is applied again on every bind because cards are recycled.
        holder.applyTheme(AppThemeManager.getInstance(activity).getCurrentTheme())
    }

    init {
        ids = parentActivity.resources.getStringArray(idsResource)
        names = parentActivity.resources.getStringArray(namesResource)
        // The map lives in the companion object, so entries from every adapter instance build up
        // in one map.
        resourceNameMap.putAll(ids, names)

        //grab a text sample from horoscope / characteristics
        val horoSign = PrefHandler.getInstance(parentActivity).getString("last_zodiac_sign_used", "leo")
        // A JSON parse failure falls back to the randomText string. A missing description key
        // gives an empty string instead.
        val characteristicsText = try {
            val characteristicsJson = JSONObject(StreamUtils.readAsset(parentActivity, "zodiac/characteristics/$horoSign.json"))
            characteristicsJson.optString("description", "")
        } catch (e: JSONException) {
            Timber.w("Theme - could not get horoscope characteristics text")
            parentActivity.getString(R.string.randomText)
        }
        sampleText = PreviewContentTrimmer().trim(characteristicsText)
    }

    companion object {
        private val resourceNameMap = HashMapStableIndexed<String, String>()
    }
}
