/*
 * A carousel adapter with one preview card per dark-background option. Option ids and display
 * names come from two parallel string arrays, so index i in one matches index i in the other.
 * Every card shows the same sample text over a background drawable picked by its position. Tapping
 * a card stores that option's id under the darkBackground preference and posts an update event.
 * The sample text is built once in init from the description in the characteristics asset of the
 * last-used zodiac sign. If the JSON cannot be parsed, a bundled string trimmed to 800 characters
 * is used instead.
 */
package com.beldadex.android.ui.element

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.beldadex.android.util.streaming.StreamUtils
import info.garrera.horoscope.R
import info.garrera.horoscope.Resources
import info.garrera.horoscope.appsettings.PrefHandler
import info.garrera.horoscope.databinding.PrefPreviewCardTextBinding
import info.garrera.horoscope.eventbus.DarkBackgroundForTextUpdatedEventBusMessage
import info.garrera.horoscope.themes.AppThemeManager
import info.garrera.horoscope.ui.utils.PreviewContentTrimmer
import info.garrera.javame.utils.HashMapStableIndexed
import info.garrera.rx.KBus
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

open class DarkBackgroundSelectorCarouselAdapter(parentActivity: Activity) : BasePrefSelectorCarouselAdapter(parentActivity) {

    @JvmField
    var ids: Array<String>
    var names: Array<String>
    private val sampleText: String

    init {
        // idsResource and namesResource are getter-only properties without backing fields, so
        // reading them here works even though they are declared further down.
        ids = parentActivity.resources.getStringArray(idsResource)
        names = parentActivity.resources.getStringArray(namesResource)
        // resourceNameMap lives in the companion object, so every new adapter adds these pairs
        // again to the one map shared by all instances.
        resourceNameMap.putAll(ids, names)

        val currentZodiacSign = PrefHandler.getInstance(parentActivity).getString(
                "last_zodiac_sign_used", "leo")
        sampleText = try {
            val obj = JSONObject(StreamUtils.readAsset(parentActivity, "zodiac/characteristics/$currentZodiacSign.json"))
            // A missing description gives an empty string, which is still passed through the
            // trimmer.
            val text = obj.optString("description", "")

            val textTrimmer = PreviewContentTrimmer()
            textTrimmer.trim(text)

        } catch (e: JSONException) {
            Timber.w("Theme - could not get horoscope characteristics text")
            val text = parentActivity.getString(R.string.randomText)

            val textTrimmer = PreviewContentTrimmer()
            textTrimmer.trimToLength(text, 800)
        }

    }

    override fun getItemCount(): Int {
        return ids.size
    }

    override fun createItemBinding(): ViewBinding {
        return PrefPreviewCardTextBinding.inflate(LayoutInflater.from(activity))
    }

    override fun createItemViewHolder(itemView: FrameLayout): RecyclerView.ViewHolder {
        return ItemViewHolder(itemView)
    }

    override fun onBindViewHolder(recyclerViewHolder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = recyclerViewHolder as ItemViewHolder

        viewHolder.textSample.text = sampleText
        viewHolder.applyTheme(AppThemeManager.getInstance(activity).getCurrentTheme())
        viewHolder.titleView.text = names[position]
        // The base medium text size is multiplied by the adapter's scale, so previews follow the
        // current scaling.
        viewHolder.textSample.textSize = Resources.textSizes["m"]!!.toFloat() * scale

        // Positions 1 to 3 map to light, medium and strong; position 0 and any higher position
        // keep the none drawable. This only matches the options if the ids array lists them in
        // that order.
        var darkBackgroundDrawable = activity.getDrawable(R.drawable.dark_background_for_text_none)
        when (position) {
            1 -> darkBackgroundDrawable = activity.getDrawable(R.drawable.dark_background_for_text_light)
            2 -> darkBackgroundDrawable = activity.getDrawable(R.drawable.dark_background_for_text_medium)
            3 -> darkBackgroundDrawable = activity.getDrawable(R.drawable.dark_background_for_text_strong)
        }
        viewHolder.darkBackgroundLayer.background = darkBackgroundDrawable

        viewHolder.previewHolder.setOnClickListener {
            Timber.d("dark background under text option selected/clicked  -> $position = ${ids[position]} = ${names[position]}")

            // DarkHighlighter reads this same key to choose its drawable, so the stored id must be
            // one of the values it recognises.
            PrefHandler.getInstance(activity).putString("darkBackground", ids[position])
            KBus.post(DarkBackgroundForTextUpdatedEventBusMessage(names[position]))
        }
    }

    val idsResource: Int
        get() = R.array.dh_dark_background_opacity_ids

    val namesResource: Int
        get() = R.array.dh_dark_background_opacity_names

    /**
     * Looks up the sample text and the overlay layer inside the preview holder provided by the
     * base view holder.
     */
    protected inner class ItemViewHolder(itemView: View) : BasePrefSelectorCarouselAdapter.ItemViewHolder(itemView) {
        @JvmField
        val textSample: TextView
        val darkBackgroundLayer: View

        init {
            textSample = previewHolder.findViewById(R.id.text_sample)
            darkBackgroundLayer = previewHolder.findViewById(R.id.dark_background_layer)
        }
    }

    companion object {
        private val resourceNameMap = HashMapStableIndexed<String, String>()
    }

}
