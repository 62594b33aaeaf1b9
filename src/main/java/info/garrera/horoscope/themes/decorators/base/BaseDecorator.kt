/*
 * Base for decorators. decorate records the target group, then inflates the subclass binding's
 * root and attaches it. clear detaches that view on the main thread and then forgets both
 * references.
 */
package info.garrera.horoscope.themes.decorators.base

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.beldadex.extensions.view.removeFromParent
import info.garrera.horoscope.appsettings.PrefHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class BaseDecorator(protected val parentActivity: Activity) : Decorator {
    private var decoratorView: View? = null
    protected var parentView: View? = null
        private set

    /**
     * Index at which the root view is inserted into the group. When it is null, the view is
     * appended after the existing children.
     */
    protected open val childIndex: Int? = null

    abstract fun createBinding(): ViewBinding?

    override suspend fun clear() {
        withContext(Dispatchers.Main) {
            decoratorView?.removeFromParent()
        }
        decoratorView = null
        parentView = null
    }

    override suspend fun decorate(group: ViewGroup) {
        try {
            parentView = group
            // parentView is already set before this early return, so subclasses without a binding
            // still get the group to paint.
            val root = createBinding()?.root ?: return
            decoratorView = root
            childIndex?.also {
                group.addView(root, it)
            } ?: group.addView(root)
        } catch (oom: OutOfMemoryError) {
            // Not enough memory for the decoration: fall back to the plain dark grey theme
            PrefHandler.getInstance(parentActivity).setThemeID("dark_grey")
        }
    }
}
