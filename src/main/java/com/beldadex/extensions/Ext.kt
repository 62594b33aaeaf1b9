/*
 * Each read of mainHandler builds a new Handler bound to the main looper.
 */
package com.beldadex.extensions

import android.os.Handler
import android.os.Looper

object Ext {

    val mainHandler: Handler
        get() = Handler(Looper.getMainLooper())
}
