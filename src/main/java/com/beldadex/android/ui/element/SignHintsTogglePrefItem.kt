/*
 * A toggle preference row that, after the parent's change handling, posts the current enabled
 * state on the event bus.
 */
package com.beldadex.android.ui.element

import android.content.Context
import android.util.AttributeSet
import info.garrera.horoscope.eventbus.SignHintPreferenceUpdatedEvent
import info.garrera.rx.KBus

class SignHintsTogglePrefItem(context: Context, attrs: AttributeSet) : TogglePrefItem(context, attrs) {

    override fun onSettingChanged() {
        super.onSettingChanged()
        KBus.post(SignHintPreferenceUpdatedEvent(settingEnabled))
    }
}
