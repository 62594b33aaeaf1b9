/*
 * Text-view button that, on construction, overwrites the static BaseActivity.currentColors with
 * the active theme's colors and takes its text color from them.
 */
package com.beldadex.android.ui.element

import android.content.Context
import android.util.AttributeSet
import info.garrera.horoscope.activity.BaseActivity
import info.garrera.horoscope.themes.AppThemeManager

class ThemedFlatButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : EnhancedTextView(context, attrs) {
  init {
    BaseActivity.currentColors = AppThemeManager.getInstance(context).themeColors
    setTextColor(BaseActivity.currentColors.textColor)
    applyReadability("no")
  }
}
