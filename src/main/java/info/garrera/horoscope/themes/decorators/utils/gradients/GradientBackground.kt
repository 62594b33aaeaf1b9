/*
 * Renders a radial gradient into a square bitmap and returns it as a drawable. Subclasses give the
 * gradient colors, stops and draw bounds for portrait and landscape. render uses the set that
 * matches the current orientation to build a PaintDrawable whose shader comes from
 * RadialShaderFactory. It sizes the bitmap's side to the screen width in landscape or the height
 * in portrait, and draws the gradient inside the chosen bounds.
 */
package info.garrera.horoscope.themes.decorators.utils.gradients

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.PaintDrawable
import android.graphics.drawable.shapes.RectShape
import info.garrera.utils.DeviceInfo

abstract class GradientBackground(private val activity: Activity) {

    abstract fun getPortraitParams(): GradientParams

    abstract fun getLandscapeParams(): GradientParams

    abstract fun getPortraitBounds(): Rect

    abstract fun getLandscapeBounds(): Rect

    private fun isLandscape(): Boolean {
        return DeviceInfo.isLandscape(activity)
    }

    private fun createGradientDrawable(): Drawable {
        val params = if (isLandscape()) getLandscapeParams() else getPortraitParams()
        val shapeDrawable = PaintDrawable()
        shapeDrawable.shape = RectShape()
        shapeDrawable.shaderFactory = RadialShaderFactory(params)
        return shapeDrawable
    }

    private fun getScreenHeight(): Int {
        return DeviceInfo.getScreenHeight(activity)
    }

    private fun getScreenWidth(): Int {
        return DeviceInfo.getScreenWidth(activity)
    }


    private fun getDrawBounds(): Rect {
        return if (isLandscape()) getLandscapeBounds() else getPortraitBounds()
    }

    /**
     * For example, a 1080 by 2340 portrait screen gives a 2340 by 2340 bitmap.
     */
    protected val bitmapSize: Int
        get() = if (isLandscape()) getScreenWidth() else getScreenHeight()

    fun render(): Drawable {
        val gradientDrawable = createGradientDrawable()
        val bitmapLength = bitmapSize
        val bitmap = Bitmap.createBitmap(bitmapLength, bitmapLength, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Bounds must be set before drawing, because they fix the size passed to the shader
        // factory and the part of the bitmap that is painted. The rest of the new bitmap stays
        // transparent.
        gradientDrawable.bounds = getDrawBounds()
        gradientDrawable.draw(canvas)

        return BitmapDrawable(activity.resources, bitmap)
    }

}
