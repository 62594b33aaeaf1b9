/*
 * Sets a drawable as the background of the decorated group, given either directly or as a resource
 * id resolved through ContextCompat. clear removes that background and drops the stored drawable.
 */
package info.garrera.horoscope.themes.decorators.base

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

open class DrawableBackgroundDecorator(parentActivity: Activity) : BaseDecorator(parentActivity) {
    private var drawable: Drawable? = null

    constructor(parentActivity: Activity, drawable: Drawable?) : this(parentActivity) {
        this.drawable = drawable
    }

    /**
     * The resource is resolved once here, at construction, not on each decorate.
     */
    constructor(parentActivity: Activity, @DrawableRes backgroundResId: Int) : this(parentActivity) {
        this.drawable = ContextCompat.getDrawable(parentActivity, backgroundResId)
    }

    override fun createBinding(): ViewBinding? = null

    override suspend fun clear() {
        parentView?.background = null
        // After this, a later decorate on the same instance sets a null background.
        drawable = null
        super.clear()
    }

    override suspend fun decorate(group: ViewGroup) {
        super.decorate(group)
        withContext(Dispatchers.Main) {
            parentView?.background = drawable
        }
    }
}
