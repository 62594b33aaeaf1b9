package com.beldadex.android.ui.element

import android.content.Context
import android.util.AttributeSet

/**
 * Multi click when clicked within a X seconds
 */
open class MultiClickPrefItem(context: Context, attrs: AttributeSet) : PrefItem(context, attrs) {

    /**
     * Sets blockTimeout to 100, in whatever units PrefItem uses for it.
     */
    override var blockTimeout: Long = 100L
}
