package com.beldadex.android.util

import android.os.Build

/**
 * Facts about the Android version the app runs on.
 */
object AndroidOS {
    @JvmStatic
    val apiLevel: Int
        get() = Build.VERSION.SDK_INT

    @JvmStatic
    val isJellyBean: Boolean
        get() = apiLevel >= Build.VERSION_CODES.JELLY_BEAN

    @JvmStatic
    val isSceneTransitionSupported: Boolean
        get() = apiLevel >= Build.VERSION_CODES.LOLLIPOP
}
