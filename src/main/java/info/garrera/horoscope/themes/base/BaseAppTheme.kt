/*
 * Applies a visual theme to an activity by keeping four lists of Decorator objects and running
 * each list against a chosen view. The constructor sets the style resource on the activity, and
 * callers then add decorators through the add methods. Decorate, clear and the two preview methods
 * each launch a new coroutine on the main dispatcher and return at once, so their work happens
 * after the call.
 */
package info.garrera.horoscope.themes.base

import android.app.Activity
import android.view.ViewGroup
import androidx.annotation.StyleRes
import info.garrera.horoscope.style.ThemeColors
import info.garrera.horoscope.themes.decorators.base.Decorator
import info.garrera.horoscope.themes.decorators.common.FireworksDecorator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class BaseAppTheme(private val parentActivity: Activity, @StyleRes private val themeRes: Int) :
    Themeable {


    private val rootDecorators = mutableListOf<Decorator>()
    private val contentDecorators = mutableListOf<Decorator>()
    /**
     * Every theme starts with the tap fireworks in its overlay.
     */
    private val overlayDecorators = mutableListOf<Decorator>(FireworksDecorator(parentActivity))
    /**
     * Used only by decoratePreview and clearPreview; decorate and clear never touch this list.
     */
    private val previewDecorators = mutableListOf<Decorator>()

    init {
        // Runs during construction, so the activity already carries themeRes before any decorator
        // is added or getThemeColors reads the theme.
        parentActivity.setTheme(themeRes)
    }

    private fun clearViews(target: DecorationTarget){
        target.getBackgroundView().removeAllViews()
        target.getOverlayView().removeAllViews()
    }

    override fun clearPreview() {
        // A fresh scope is made on each call and its job is not kept, so callers cannot wait for
        // or cancel the clearing.
        CoroutineScope(Dispatchers.Main).launch {
            previewDecorators.forEach{ decorator ->
                decorator.clear()
            }
        }
    }

    override fun decoratePreview(view: ViewGroup) {
        CoroutineScope(Dispatchers.Main).launch {
            previewDecorators.forEach{ decorator ->
                decorator.decorate(view)
            }
        }
    }

    /**
     * Runs later on the main thread and returns at once. Both layers are emptied first so
     * repeated calls do not stack views; the root view is not emptied. Content decorators draw
     * into the background view, overlay decorators into the overlay view.
     */
    override fun decorate(target: DecorationTarget) {
        CoroutineScope(Dispatchers.Main).launch {
            clearViews(target = target)
            rootDecorators.forEach{ decorator ->
                decorator.decorate(target.getRootView())
            }
            contentDecorators.forEach{ decorator ->
                decorator.decorate(target.getBackgroundView())
            }
            overlayDecorators.forEach{ decorator ->
                decorator.decorate(target.getOverlayView())
            }
        }
    }

    override fun clear() {
        CoroutineScope(Dispatchers.Main).launch {
            // Clears in the same order that decorate draws: root, content, then overlay.
            rootDecorators.forEach{ decorator ->
                decorator.clear()
            }
            contentDecorators.forEach{ decorator ->
                decorator.clear()
            }
            overlayDecorators.forEach{ decorator ->
                decorator.clear()
            }
        }
    }

    /**
     * Duplicates are not checked; a decorator added twice runs twice on each decorate.
     */
    fun addContentDecorator(decorator: Decorator) {
        contentDecorators.add(decorator)
    }

    fun setUp() {}

    fun addOverlayDecorator(decorator: Decorator) {
        overlayDecorators.add(decorator)
    }

    fun addPreviewDecorator(decorator: Decorator) {
        previewDecorators.add(decorator)
    }

    /**
     * Open so a subclass can return other colors.
     */
    open fun getThemeColors(): ThemeColors {
        return ThemeColors(theme = parentActivity.theme)
    }
}
