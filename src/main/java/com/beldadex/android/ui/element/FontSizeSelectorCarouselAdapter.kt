package com.beldadex.android.ui.element

import androidx.recyclerview.widget.RecyclerView
import info.garrera.horoscope.R
import info.garrera.horoscope.Resources
import info.garrera.horoscope.activity.PreferencesActivity
import info.garrera.horoscope.appsettings.PrefHandler
import info.garrera.horoscope.eventbus.FontSizeUpdatedEventBusMessage
import info.garrera.rx.KBus
import timber.log.Timber

class FontSizeSelectorCarouselAdapter(parentActivity: PreferencesActivity) : FontSelectorCarouselAdapter(parentActivity) {

    override val idsResource get() = R.array.settings_text_size_preference_entry_values

    override val namesResource get() = R.array.settings_text_size_preference_entries

    /**
     * The count comes from the activity's options rather than from ids, so it must not exceed
     * ids.size or binding goes out of bounds.
     */
    override fun getItemCount(): Int = (activity as PreferencesActivity).fontSizeOptions().size

    override fun onBindViewHolder(recyclerViewHolder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(recyclerViewHolder, position)
        val holder = recyclerViewHolder as ItemViewHolder
        holder.titleView.text = names[position]
        // The size is looked up by the option id, and an id absent from textSizes throws
        // through the !!.
        holder.sampleView.textSize = Resources.textSizes[ids[position]]!!.toFloat() * scale
        //setup click listener for preview card
        holder.previewHolder.setOnClickListener {
            //change preview text size to the matching size
            Timber.d("font size option selected/clicked")
            // The chosen id is saved before the event is posted, so receivers can read the saved
            // preference.
            PrefHandler.getInstance(activity).putString("fontSize", ids[position])
            KBus.post(FontSizeUpdatedEventBusMessage(names[position]))
        }
    }

}
