package com.beldadex.android.ui.element

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import info.garrera.horoscope.themes.AppThemeManager

/**
 * A button: text on a rounded background in the theme's primary colour.
 */
class ThemedRoundedButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    EnhancedTextView(context, attrs) {
    init {
        val density = resources.displayMetrics.density
        background = GradientDrawable().apply {
            cornerRadius = 20 * density
            setColor(AppThemeManager.getInstance(context).themeColors.primaryColor)
        }
        gravity = Gravity.CENTER
        val padding = (12 * density).toInt()
        setPadding(2 * padding, padding, 2 * padding, padding)
        isClickable = true
    }
}
