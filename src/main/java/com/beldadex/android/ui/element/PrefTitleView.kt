/*
 * A horizontal section header for preference screens that inflates its own layout and shows the
 * labelTwo attribute as its title.
 */
package com.beldadex.android.ui.element

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import info.garrera.horoscope.R
import info.garrera.horoscope.databinding.CustomViewPrefTitleBinding

class PrefTitleView : LinearLayout {

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        // In the layout editor preview the view stays empty: the orientation is not set, nothing
        // is inflated and no attributes are read.
        if (isInEditMode) {
            return
        }
        orientation = HORIZONTAL

        val binding = CustomViewPrefTitleBinding.inflate(
            LayoutInflater.from(context),
            this)

        val customAttrs = context.obtainStyledAttributes(
            attrs, R.styleable.CustomView)
        val title = customAttrs.getString(R.styleable.CustomView_labelTwo)
        customAttrs.recycle()

        binding.title.text = title
    }
}
