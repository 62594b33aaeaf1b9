package com.beldadex.android.ui.element

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue

/**
 * The large first letter of a reading, set beside the rest of the text.
 */
class DropCapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    EnhancedTextView(context, attrs) {
    init {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 54f)
        includeFontPadding = false
    }
}
