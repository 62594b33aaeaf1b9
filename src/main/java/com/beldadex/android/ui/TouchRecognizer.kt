/*
 * A frame layout that sees touch events on their way to its children. It logs each event's
 * coordinates and posts them as a TouchEvent on KBus.
 */
package com.beldadex.android.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import info.garrera.horoscope.eventbus.TouchEvent
import info.garrera.rx.KBus
import timber.log.Timber

class TouchRecognizer(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        ev?.apply {
            val x = x
            val y = y
            Timber.v("Touch at (%f,%f)", x, y)
            KBus.post(TouchEvent(x, y))
        }
        // Returning false never claims the gesture, so the children still get the event.
        return false
    }

}
