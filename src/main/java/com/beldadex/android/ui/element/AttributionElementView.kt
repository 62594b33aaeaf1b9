/*
 * A vertical two-line text element. Its title and subtitle setters return the view itself, so
 * calls can be chained.
 */
package com.beldadex.android.ui.element

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import info.garrera.horoscope.R
import info.garrera.horoscope.databinding.AttributionElementBinding

class AttributionElementView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private val binding = AttributionElementBinding.inflate(LayoutInflater.from(context), this)

    init {
        // In layout editor previews, the orientation and padding setup is skipped.
        if (!isInEditMode) {
            orientation = VERTICAL
            // The margin_tiny dimension is truncated to whole pixels and used as top and bottom
            // padding. Left and right padding stay 0.
            resources.getDimension(R.dimen.margin_tiny)
                .toInt().also { setPadding(0, it, 0, it) }
        }
    }

    fun setTitle(title: String): AttributionElementView {
        binding.firstText.text = title
        return this
    }

    fun setSubtitle(subtitle: String): AttributionElementView {
        binding.secondText.text = subtitle
        return this
    }
}
