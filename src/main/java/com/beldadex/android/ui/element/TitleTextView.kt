/*
 * Text view whose color is set at construction to the text color of the current app theme.
 */
package com.beldadex.android.ui.element

import android.content.Context
import android.util.AttributeSet
import info.garrera.horoscope.themes.AppThemeManager

open class TitleTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : BaseTextView(context, attrs, defStyle) {
  init {
        setColor(AppThemeManager.getInstance(context).themeColors.textColor)
  }
}
