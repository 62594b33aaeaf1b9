package com.beldadex.android.ui.element

import android.content.Context
import android.util.AttributeSet
import info.garrera.horoscope.R

/**
 * The "What's my sign?" hint under a sign palette; its host decides what a tap does.
 */
class SignCalculatorHintView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    EnhancedTextView(context, attrs) {
    init {
        setText(R.string.whats_my_sign)
        isClickable = true
    }
}
