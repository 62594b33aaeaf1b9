/*
 * Classifies a fling by its dominant axis and passes the direction to onSwipe, which subclasses
 * override. The fling counts as handled only when onSwipe returns true.
 */
package info.garrera.horoscope.ui

import android.view.GestureDetector
import android.view.MotionEvent
import kotlin.math.abs

/**
 * Gesture listener that turns a fling into a swipe up, down, left or right.
 */
open class OnSwipeListener : GestureDetector.SimpleOnGestureListener() {
    enum class Direction { up, down, left, right }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        // Without a start event there is no displacement, so the fling is ignored.
        val start = e1 ?: return false
        val dx = e2.x - start.x
        val dy = e2.y - start.y
        val direction = when {
            // Ties go vertical: with dx=5 and dy=-5 the result is up.
            abs(dx) > abs(dy) -> if (dx > 0) Direction.right else Direction.left
            dy > 0 -> Direction.down
            else -> Direction.up
        }
        return onSwipe(direction)
    }

    open fun onSwipe(direction: Direction?): Boolean = false
}
