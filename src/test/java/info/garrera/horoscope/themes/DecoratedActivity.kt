/*
 * A test host activity that applies the saved theme, gives the decorators a root holding two
 * layers, and lets the current theme decorate it. The header layer backs getBackgroundView and the
 * footer backs getOverlayView.
 */
package info.garrera.horoscope.themes

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import info.garrera.horoscope.themes.base.DecorationTarget

/**
 * A screen set up the way the app's base activity does it: the saved theme, then its decorations.
 */
class DecoratedActivity : AppCompatActivity(), DecorationTarget {
    private lateinit var root: FrameLayout
    private lateinit var header: FrameLayout
    private lateinit var footer: FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        val manager = AppThemeManager.getInstance(this)
        // Set before super.onCreate, so the style is already in force when the compat delegate and
        // views are inflated.
        setTheme(manager.getSavedThemeStyleResId())
        super.onCreate(savedInstanceState)
        header = FrameLayout(this)
        footer = FrameLayout(this)
        // The footer is added last and so draws above the header.
        root = FrameLayout(this).apply {
            addView(header)
            addView(footer)
        }
        setContentView(root)
        val theme = manager.getCurrentTheme()
        // Runs after setContentView, so the layers the decorators fill are already attached.
        theme.decorate(this)
        (theme as? MultiLayeredTheme)?.onThemeApplied()
    }

    override fun getRootView() = root

    override fun getBackgroundView() = header

    override fun getOverlayView() = footer
}
