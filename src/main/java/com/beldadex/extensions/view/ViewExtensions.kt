/*
 * View helpers that find the hosting Activity, hit-test screen coordinates and detach a view from
 * its parent.
 */
package com.beldadex.extensions.view

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.annotation.UiThread

fun View.findActivity(): Activity? {
    var context: Context = context
    // Unwraps ContextWrapper layers until an Activity turns up, and returns null once the chain
    // reaches a context that is not a wrapper.
    while (context is ContextWrapper) {
        if (context is Activity) {
            return context
        }
        context = context.baseContext
    }
    return null
}

fun View.containsScreenPoint(x: Int, y: Int): Boolean {
    val rect = Rect()
    val location = IntArray(2)
    getDrawingRect(rect)
    getLocationOnScreen(location)
    // Moves the local rect to screen coordinates, so a 50x40 view at (100,200) covers (100,200) to
    // (150,240), right and bottom exclusive.
    rect.offset(location[0], location[1])
    return rect.contains(x, y)
}

/**
 * If the View has a parent, remove this View from its parent
 */
@UiThread
fun View.removeFromParent() {
    val parent = this.parent
    if (parent is ViewGroup) {
        parent.removeView(this)
    }
}
