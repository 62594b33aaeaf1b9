/*
 * Chooses the drawable shown behind text from the darkBackground preference, which the carousel
 * adapter writes from its ids array. The values none, light, medium and strong each map to their
 * own drawable. Any other value, including a missing preference that defaults to none, gives the
 * none drawable. The preference is read again on every access.
 */
package com.beldadex.android.ui.element

import android.content.Context
import android.graphics.drawable.Drawable
import info.garrera.horoscope.R
import info.garrera.horoscope.appsettings.PrefHandler

class DarkHighlighter(private val context: Context) {

    val backgroundDrawable: Drawable
        get() {
            val darkBackground = PrefHandler.getInstance(context).getString("darkBackground", "none")
            when (darkBackground) {
                "none" -> return context.getDrawable(R.drawable.dark_background_for_text_none)!!
                "light" -> return context.getDrawable(R.drawable.dark_background_for_text_light)!!
                "medium" -> return context.getDrawable(R.drawable.dark_background_for_text_medium)!!
                "strong" -> return context.getDrawable(R.drawable.dark_background_for_text_strong)!!
                else -> return context.getDrawable(R.drawable.dark_background_for_text_none)!!
            }
        }
}
