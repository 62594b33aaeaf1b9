/*
 * Paints the group passed to decorate with one solid colour and resets it to transparent on clear.
 * No child view is added, because createBinding returns null.
 */
package info.garrera.horoscope.themes.decorators.base

import android.app.Activity
import android.graphics.Color
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.viewbinding.ViewBinding

class BackgroundDecorator(parentActivity: Activity, @ColorInt private val backgroundColor: Int) : BaseDecorator(parentActivity) {
    override fun createBinding(): ViewBinding? = null

    override suspend fun clear() {
        // This must run before super.clear, which nulls parentView. In the other order nothing
        // would be reset.
        parentView?.setBackgroundColor(Color.TRANSPARENT)
        super.clear()
    }

    override suspend fun decorate(group: ViewGroup) {
        super.decorate(group)
        parentView?.setBackgroundColor(backgroundColor)
    }
}
