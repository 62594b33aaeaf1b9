package com.beldadex.android.ui.element

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import info.garrera.horoscope.R

/**
 * A round glow: radialColor (app attribute, half-transparent white by default) at the centre,
 * fading to transparent at the edge of the view's inner circle.
 */
class RadialGradientView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {
    private val color: Int
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.RadialGradientView)
        color = a.getColor(R.styleable.RadialGradientView_radialColor, Color.argb(0x80, 0xFF, 0xFF, 0xFF))
        a.recycle()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        val radius = minOf(w, h) / 2f
        if (radius > 0) {
            paint.shader = RadialGradient(w / 2f, h / 2f, radius, color, Color.TRANSPARENT, Shader.TileMode.CLAMP)
        }
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawCircle(width / 2f, height / 2f, minOf(width, height) / 2f, paint)
    }
}
