/*
 * Works out the frost overlay image and the inset that fits it to the screen, choosing both by
 * whether the device counts as a large screen. Every property is recomputed from the activity each
 * time it is read.
 */
package info.garrera.horoscope.themes.decorators

import android.app.Activity
import android.graphics.Rect
import android.graphics.drawable.Drawable
import info.garrera.horoscope.R
import info.garrera.utils.DeviceInfo

class ChristmasFrostBackground(
    private val activity: Activity
) {

    private val bottomInset: Int
        get() {
            // Example: a small 1080×1920 screen gives 1080 / 2.6223776 ≈ 411.8, so the inset is
            // (1920 − 411.8).toInt() = 1508.
            val frostHeight = screenWidth / scale
            return (screenHeight - frostHeight).toInt()
        }

    private val scale: Float
        get() = when {
            isLargeScreen -> 4.718894f
            else -> 2.6223776f
        }

    private val screenHeight: Int
        get() = DeviceInfo.getScreenHeight(activity)

    private val screenWidth: Int
        get() = DeviceInfo.getScreenWidth(activity)

    private val drawableResource: Int
        get() = if (isLargeScreen) R.drawable.bg_frost_1 else R.drawable.bg_frost_0

    private val isLargeScreen
        get() = DeviceInfo.isLargeScreen(activity)

    val drawable: Drawable
        get() = activity.resources.getDrawable(drawableResource)

    val insets: Rect
        get() {
            return Rect(0, 0, 0, bottomInset)
        }
}
