/*
 * A toolbar layout whose overflow button opens a PopupMenu and passes chosen items to the host
 * activity's onOptionsItemSelected. The title setters chain. The host context is cast directly: it
 * must be a BaseActivityWithDrawer for button clicks and a BaseActivity for menu item clicks. In
 * edit mode the menu and the listeners are not set up, so contextPopupMenu stays uninitialized and
 * reading it throws.
 */
package com.beldadex.android.ui.element

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.widget.PopupMenu
import androidx.constraintlayout.widget.ConstraintLayout
import com.balysv.materialmenu.MaterialMenuView
import info.garrera.horoscope.activity.BaseActivity
import info.garrera.horoscope.activity.BaseActivityWithDrawer
import info.garrera.horoscope.databinding.BeldadexToolbarBinding
import timber.log.Timber

/**
 * Toolbar view
 */
class BeldadexToolbarView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * Popup Menu
     */
    lateinit var contextPopupMenu: PopupMenu

    /**
     * Binding
     */
    val beldadexToolbarBinding: BeldadexToolbarBinding = BeldadexToolbarBinding.inflate(
            LayoutInflater.from(context), this
    )

    /**
     * Hides the context menu button.
     */
    fun hideContextMenu() {
        // Any exception here is logged instead of propagated.
        try {
            beldadexToolbarBinding.imageOne.visibility = View.GONE
        } catch (e: Exception) {
            Timber.e(e,"UI/View -> Could not hide the context menu")
        }
    }

    fun setTitleRes(@StringRes titleRes: Int): BeldadexToolbarView {
        beldadexToolbarBinding.toolbarTitle.setText(titleRes)
        return this
    }

    fun setTitle(title: String): BeldadexToolbarView {
        beldadexToolbarBinding.toolbarTitle.setText(title)
        return this
    }

    val navigationButton: MaterialMenuView get() = beldadexToolbarBinding.navigationButton

    /**
     * Lays the toolbar out again after its title, buttons or toggle changed.
     */
    fun refresh() {
        // requestLayout triggers a new measure and layout pass, and invalidate triggers a redraw.
        requestLayout()
        invalidate()
    }



    init {
        if (!isInEditMode) {
            // The activity's onPrepareOptionsMenu is called with a null menu before the popup
            // appears, so an override must accept null.
            beldadexToolbarBinding.imageOne.let { imageView ->
                imageView.setOnClickListener {
                    (context as BaseActivityWithDrawer).onPrepareOptionsMenu(null)
                    // contextPopupMenu is assigned further down in this init block. It is read
                    // only when the button is clicked, and by then it is set.
                    contextPopupMenu.show()
                }
            }

            // Context Popup Menu
            contextPopupMenu = PopupMenu(context, beldadexToolbarBinding.imageOne)
            contextPopupMenu.setOnMenuItemClickListener { menuItem ->
               val activity = context as BaseActivity
                activity.onOptionsItemSelected(menuItem)
                // true marks the item as handled no matter what the activity returned.
                true
            }
        }
    }

}
