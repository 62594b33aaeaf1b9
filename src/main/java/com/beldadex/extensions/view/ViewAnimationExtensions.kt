/*
 * View fade and scale helpers built on ViewPropertyAnimator. Fade-ins set their start values first
 * and then animate to full opacity. Fade-outs apply the final visibility in an end action after
 * the animation finishes. fadeOutToState also puts alpha back to 1, so the view is fully opaque
 * when it is shown again.
 */
package com.beldadex.extensions.view

import android.view.View
import android.view.ViewPropertyAnimator
import android.view.animation.DecelerateInterpolator
import androidx.annotation.UiThread

fun View.fadeToAlpha(alpha: Float, duration: Long) {
    animate().setDuration(duration).alpha(alpha).start()
}

/**
 * This makes the view fade in, but also scale in
 */
@UiThread
fun View.fadeInAndScaleIn(duration: Long = 500) {
    // The start values are set before animating, so the view grows from 85% scale at half opacity
    // even if it was hidden or faded before.
    visibility = View.VISIBLE;
    alpha = 0.5f;
    scaleX = 0.85f;
    scaleY = 0.85f;
    animate().setDuration(duration).alpha(1f).scaleY(1f).scaleX(1f).start()
}

@UiThread
fun View.fadeOutAndScaleOut(duration: Long = 500) {
    // Alpha and scale stay at 0 and 0.85 after hiding; fadeInAndScaleIn resets them before the
    // next show.
    animate().setDuration(duration).alpha(0f).scaleY(0.85f).scaleX(0.85f).withEndAction {
        hideView()
    }.start()
}

private fun View.hideView() {
    visibility = View.GONE
}

@UiThread
fun View.fadeIn(duration: Long) {
    alpha = 0f
    animate().setDuration(duration).alpha(1f).start()
}

@UiThread
fun View.fadeOutToState(state: Int, duration: Long) {
    animate().setDuration(duration).alpha(0f).withEndAction {
        applyVisibilityAndResetAlpha(state)
    }.start()
}

private fun View.applyVisibilityAndResetAlpha(state: Int) {
    visibility = state
    alpha = 1f
}

@UiThread
fun View.fadeOutToGone(duration: Long = 1000) {
    fadeOutToState(View.GONE, duration)
}

@UiThread
fun View.fadeOutToInvisible(duration: Long) {
    fadeOutToState(View.INVISIBLE, duration)
}

@UiThread
fun View.showAndFadeIn(duration: Long = 1000) {
    visibility = View.VISIBLE
    fadeIn(duration)
}

@UiThread
fun View.createDecelerateAnimator(): ViewPropertyAnimator {
    // The animator is returned unstarted, so the caller must call start(); it fades from 0.6 to 0
    // while widening from 20% to full width.
    alpha = 0.6f
    scaleX = 0.2f
    return animate().
            alpha(0f).
            scaleX(1f).
            setDuration(500).
            setInterpolator(DecelerateInterpolator())
}


fun View.swapViews(viewIn: View, animate: Boolean = true) {
    // INVISIBLE keeps this view's layout space, unlike the GONE that the fade-outs use.
    visibility = View.INVISIBLE
    viewIn.visibility = View.VISIBLE
}

@UiThread
fun View.fadeInViews(duration: Long = 300) = showAndFadeIn(duration)

@UiThread
fun View.fadeOutViews(duration: Long = 300) = fadeOutToGone(duration)
/**
 * Fades this view out (then GONE) while [viewIn] fades in.
 */
fun View.crossfade(viewIn: View, duration: Long = 300) {
    // Both animations run at the same time, and the incoming view starts from alpha 0.
    viewIn.showAndFadeIn(duration)
    fadeOutToGone(duration)
}
fun View.fadeInAndShow(duration: Long = 300) = showAndFadeIn(duration)
