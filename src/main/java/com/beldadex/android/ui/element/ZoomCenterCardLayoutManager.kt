package com.beldadex.android.ui.element

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.min

/**
 * A [LinearLayoutManager] that shows the card nearest the centre at full size and shrinks the
 * others with their distance from it.
 */
class ZoomCenterCardLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        zoom()
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int =
        super.scrollHorizontallyBy(dx, recycler, state).also { zoom() }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int =
        super.scrollVerticallyBy(dy, recycler, state).also { zoom() }

    private fun zoom() {
        val horizontal = orientation == HORIZONTAL
        val middle = (if (horizontal) width else height) / 2f
        if (middle <= 0f) return
        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            val centre = if (horizontal) (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
            else (getDecoratedTop(child) + getDecoratedBottom(child)) / 2f
            val scale = 1f - SHRINK * min(1f, abs(middle - centre) / middle)
            child.scaleX = scale
            child.scaleY = scale
        }
    }

    private companion object {
        const val SHRINK = 0.15f
    }
}
