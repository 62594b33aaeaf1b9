/*
 * A themed text view whose text size follows the font size stored in PrefHandler: it is set at
 * construction and again on each FontSizeUpdatedEventBusMessage while the view is attached.
 */
package com.beldadex.android.ui.element

import android.content.Context
import android.util.AttributeSet
import info.garrera.horoscope.appsettings.PrefHandler
import info.garrera.horoscope.eventbus.FontSizeUpdatedEventBusMessage
import info.garrera.horoscope.eventbus.logBusEvent
import info.garrera.rx.KBus

open class EnhancedTextViewSizeAdjustable @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : EnhancedTextView(context, attrs, defStyle) {
    init {
        // Runs after the EnhancedTextView init, so it replaces any size set there, including the
        // larger header size.
        textSize = PrefHandler.getInstance(context).fontSize.toFloat()
    }

    private fun subscribeToFontSizeUpdatedEvent() {
        KBus.subscribe<FontSizeUpdatedEventBusMessage>(this) { event ->
            logBusEvent(event)
            textSize = PrefHandler.getInstance(context).fontSize
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registered after the parent's theme subscription, under the same subscriber object.
        subscribeToFontSizeUpdatedEvent()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        KBus.unsubscribe(this)
    }
}
