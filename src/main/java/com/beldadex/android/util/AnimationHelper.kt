package com.beldadex.android.util

import android.view.View
import androidx.annotation.UiThread
import com.beldadex.extensions.view.fadeInViews
import com.beldadex.extensions.view.fadeOutViews

/**
 * Fades between groups of views.
 */
class AnimationHelper private constructor() {
    /**
     * Fades [outViews] out (then GONE) and [inViews] in; a view in both stays shown.
     */
    @UiThread
    fun crossFadeViews(outViews: Array<View>?, inViews: Array<View>) {
        outViews?.filterNot { it in inViews }?.forEach { it.fadeOutViews() }
        inViews.forEach { it.fadeInViews() }
    }

    companion object {
        val instance = AnimationHelper()
    }
}
