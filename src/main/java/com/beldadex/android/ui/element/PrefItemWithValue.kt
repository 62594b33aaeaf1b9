/*
 * Extends the preference row with a third label, made visible at construction, that shows the
 * value stored under the row's preference key.
 */
package com.beldadex.android.ui.element

import android.content.Context
import android.util.AttributeSet
import android.view.View
import info.garrera.horoscope.R
import info.garrera.horoscope.appsettings.PrefHandler

class PrefItemWithValue : PrefItem {

    constructor(
        context: Context,
        attrs: AttributeSet?) : super(context, attrs) {
        prefItemBinding.labelThree.visibility = View.VISIBLE
        val prefAttrs = context.obtainStyledAttributes(attrs, R.styleable.PrefItem)
        val default = prefAttrs.getString(R.styleable.PrefItem_defaultString)
        prefAttrs.recycle()
        // The layout's defaultString is passed together with prefKey to the preference lookup;
        // setValue can replace this text later.
        prefItemBinding.labelThree.text = PrefHandler.getInstance(context).getString(prefKey, default)
    }

    fun setValue(value: String?): PrefItemWithValue {
        prefItemBinding.labelThree.text = value
        return this
    }
}
