// Stand-in for the material-menu library's MaterialMenuView (com.balysv:material-menu), which no
// registry here serves: a button that draws the burger, arrow, X or check icon it is set to.
package com.balysv.materialmenu

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class MaterialMenuView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        strokeWidth = 2 * resources.displayMetrics.density
        strokeCap = Paint.Cap.ROUND
    }

    var iconState: MaterialMenuDrawable.IconState = MaterialMenuDrawable.IconState.BURGER
        private set

    init {
        isClickable = true
    }

    /**
     * The icon changes at once on the next draw; the library also has animateIconState for an
     * animated change, which this stub lacks.
     */
    fun setIconState(state: MaterialMenuDrawable.IconState) {
        iconState = state
        invalidate()
    }

    fun setColor(color: Int) {
        paint.color = color
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = (48 * resources.displayMetrics.density).toInt()
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val s = minOf(width, height) / 4f
        val cx = width / 2f
        val cy = height / 2f
        when (iconState) {
            MaterialMenuDrawable.IconState.BURGER -> for (dy in listOf(-s * 0.6f, 0f, s * 0.6f)) {
                canvas.drawLine(cx - s, cy + dy, cx + s, cy + dy, paint)
            }
            MaterialMenuDrawable.IconState.ARROW -> {
                canvas.drawLine(cx - s, cy, cx + s, cy, paint)
                canvas.drawLine(cx - s, cy, cx - s * 0.3f, cy - s * 0.7f, paint)
                canvas.drawLine(cx - s, cy, cx - s * 0.3f, cy + s * 0.7f, paint)
            }
            MaterialMenuDrawable.IconState.X -> {
                canvas.drawLine(cx - s, cy - s, cx + s, cy + s, paint)
                canvas.drawLine(cx - s, cy + s, cx + s, cy - s, paint)
            }
            MaterialMenuDrawable.IconState.CHECK -> {
                canvas.drawLine(cx - s, cy, cx - s * 0.3f, cy + s * 0.7f, paint)
                canvas.drawLine(cx - s * 0.3f, cy + s * 0.7f, cx + s, cy - s * 0.6f, paint)
            }
        }
    }
}
