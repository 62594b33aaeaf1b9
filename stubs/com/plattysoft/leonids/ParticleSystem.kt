// Stand-in for Leonids (com.plattysoft:leonids), which no registry here serves. Only the members
// the app calls: each shot adds its particles as ImageViews on the activity's window, and one
// animator moves, turns, scales and fades them, then removes them.
package com.plattysoft.leonids

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.annotation.DrawableRes
import kotlin.math.cos
import kotlin.math.sin
import kotlin.random.Random

class ParticleSystem(
    private val activity: Activity,
    private val maxParticles: Int,
    @DrawableRes private val drawableRes: Int,
    private val timeToLive: Long
) {
    private var scale = 1f..1f
    private var speed = 0f..0f
    private var rotationSpeed = 0f..0f
    private var fadeOutMillis = 0L
    private var fadeOutInterpolator: Interpolator = LinearInterpolator()

    fun setScaleRange(min: Float, max: Float) = apply { scale = min..max }

    /**
     * Speeds in dp per millisecond.
     */
    fun setSpeedRange(min: Float, max: Float) = apply { speed = min..max }

    /**
     * Rotation speeds in degrees per second.
     */
    fun setRotationSpeedRange(min: Float, max: Float) = apply { rotationSpeed = min..max }

    /**
     * Particles fade to transparent over their last millisBeforeEnd milliseconds.
     */
    fun setFadeOut(millisBeforeEnd: Long, interpolator: Interpolator) = apply {
        fadeOutMillis = millisBeforeEnd
        fadeOutInterpolator = interpolator
    }

    /**
     * Emits numParticles (at most maxParticles) at once from the centre of emitter, each in a
     * random direction.
     */
    fun oneShot(emitter: View, numParticles: Int) {
        val field = activity.window.decorView as ViewGroup
        val location = IntArray(2).also { emitter.getLocationInWindow(it) }
        val x0 = location[0] + emitter.width / 2f
        val y0 = location[1] + emitter.height / 2f
        val density = activity.resources.displayMetrics.density
        val particles = List(minOf(numParticles, maxParticles)) {
            Particle(ImageView(activity).apply { setImageResource(drawableRes) }, Random.nextDouble(2 * Math.PI),
                random(speed) * density, random(rotationSpeed) / 1000f, random(scale))
        }
        // Each particle here is its own ImageView added to the window's decor view, unlike
        // Leonids, which draws all its particles onto one ParticleField view that it adds to the
        // activity's content view.
        particles.forEach { field.addView(it.view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) }
        ValueAnimator.ofFloat(0f, timeToLive.toFloat()).apply {
            duration = timeToLive
            interpolator = LinearInterpolator()
            addUpdateListener { animator -> particles.forEach { it.moveTo(animator.animatedValue as Float, x0, y0) } }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    particles.forEach { field.removeView(it.view) }
                }
            })
            start()
        }
    }

    private fun random(range: ClosedFloatingPointRange<Float>) =
        range.start + Random.nextFloat() * (range.endInclusive - range.start)

    private inner class Particle(
        val view: ImageView,
        private val angle: Double,
        private val pxPerMilli: Float,
        private val degreesPerMilli: Float,
        scale: Float
    ) {
        init {
            view.scaleX = scale
            view.scaleY = scale
        }

        fun moveTo(millis: Float, x0: Float, y0: Float) {
            val half = (view.drawable?.intrinsicWidth ?: 0) / 2f
            view.x = x0 - half + (cos(angle) * pxPerMilli * millis).toFloat()
            view.y = y0 - half + (sin(angle) * pxPerMilli * millis).toFloat()
            view.rotation = degreesPerMilli * millis
            val fadeStart = timeToLive - fadeOutMillis
            view.alpha = if (fadeOutMillis > 0 && millis > fadeStart) {
                1f - fadeOutInterpolator.getInterpolation((millis - fadeStart) / fadeOutMillis)
            } else 1f
        }
    }
}
