package com.beldadex.android.ui.element

import android.content.Context
import android.util.AttributeSet
import android.view.View
import info.garrera.horoscope.R
import info.garrera.horoscope.appsettings.PrefHandler

/**
 * A [PrefItem] with a switch that stores a boolean under its `prefkey` (default: `defaultString`).
 */
open class TogglePrefItem(context: Context, attrs: AttributeSet?) : PrefItem(context, attrs) {

    var settingEnabled: Boolean
        private set

    init {
        val prefAttrs = context.obtainStyledAttributes(attrs, R.styleable.PrefItem)
        val default = prefAttrs.getString(R.styleable.PrefItem_defaultString).toBoolean()
        prefAttrs.recycle()
        settingEnabled = prefKey?.let { PrefHandler.getInstance(context).getBoolean(it, default) } ?: default
        prefItemBinding.toggle.visibility = View.VISIBLE
        prefItemBinding.toggle.isChecked = settingEnabled
        prefItemBinding.toggle.setOnCheckedChangeListener { _, checked ->
            settingEnabled = checked
            onSettingChanged()
        }
        setOnClickListener { prefItemBinding.toggle.toggle() }
    }

    /** Stores the switch state under the item's key. */
    open fun onSettingChanged() {
        prefKey?.let { PrefHandler.getInstance(context).putBoolean(it, settingEnabled) }
    }
}
