/*
 * A text view that turns light_gray when disabled and goes back to its construction-time color
 * when enabled.
 */
package com.beldadex.android.ui.element

import android.content.Context
import android.util.AttributeSet
import info.garrera.horoscope.R

class InteractiveEnhancedTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) :
    EnhancedTextView(context, attrs) {

    private val enabledColor: Int = currentTextColor
    private val disabledColor = context.resources.getColor(R.color.light_gray)

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        setTextColor(if (enabled) enabledColor else disabledColor)
    }
}
