/*
 * A base RecyclerView adapter for a carousel of preference previews. Each item is wrapped in a
 * FrameLayout sized to 70% of the screen. Subclasses supply the item binding and may replace the
 * view holder. ItemViewHolder finds the preview parts inside the item and lets a Themeable
 * decorate its decoration layer. When a holder is recycled, that decoration is undone, so a reused
 * holder starts bare before the next theme or default background is applied.
 */
package com.beldadex.android.ui.element

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.beldadex.android.util.AndroidOS
import com.beldadex.android.util.GradientUtils
import info.garrera.horoscope.R
import info.garrera.horoscope.themes.base.Themeable
import info.garrera.utils.DeviceInfo

/**
 * Base Preference Selector
 */
abstract class BasePrefSelectorCarouselAdapter(parentActivity: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    protected val activity = parentActivity
    /**
     * Scale
     */
    protected var scale: Float = 0f
        /**
         * scale stays 0 until the first view holder is created, and is 0.7 from then on.
         */
        private set

    protected abstract fun createItemBinding(): ViewBinding

    protected open fun createItemViewHolder(parent: FrameLayout): RecyclerView.ViewHolder {
        return ItemViewHolder(parent)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return FrameLayout(parent.context).let {
            scale = 0.7f
            // For example, on a 1080×1920 screen the wrapper becomes 756×1344 pixels. toInt drops
            // any fractional pixel.
            val scaledWidth = DeviceInfo.getScreenWidth(activity) * scale
            val scaledHeight = DeviceInfo.getScreenHeight(activity) * scale
            it.layoutParams = FrameLayout.LayoutParams(scaledWidth.toInt(), scaledHeight.toInt())
            val view = createItemBinding().root
            it.addView(view)
            // The holder gets the wrapper rather than the binding root, so its findViewById calls
            // search the inflated item through the wrapper.
            createItemViewHolder(it)
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // Every holder must be an ItemViewHolder or a subclass of it, because this cast throws
        // otherwise.
        super.onViewRecycled(holder)
        (holder as ItemViewHolder).clearTheme()
    }

    /**
     * ViewHolder for a preview item
     */
    protected open class ItemViewHolder(
            itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        /**
         * Root view
         */
        val previewHolder: ViewGroup = itemView.findViewById(R.id.preview_container)
        /**
         * The item layout must contain preview_container and, inside it, theme_title,
         * theme_img_preview, theme_background and theme_decoration_back. Otherwise construction
         * fails.
         */
        val titleView: TextView = previewHolder.findViewById(R.id.theme_title)
        private val imagePreview: ImageView = previewHolder.findViewById(R.id.theme_img_preview)

        private val backgroundView: ImageView = previewHolder.findViewById(R.id.theme_background)

        private val decorationBack: ViewGroup = previewHolder.findViewById(R.id.theme_decoration_back)
        /**
         * The theme is kept so that clearTheme can ask that same theme to undo its preview.
         */
        private var theme: Themeable? = null

        fun applyDefaultBackground() {
            decorationBack.alpha = 0.8f

            // If AndroidOS.isJellyBean holds, the layer gets a gradient. Otherwise it gets flat
            // gray. In both cases the layer is at 80% alpha.
            if (AndroidOS.isJellyBean) {
                decorationBack.background = GradientUtils.getNightSkyPearl()
            } else {
                // Default
                decorationBack.setBackgroundColor(Color.GRAY)
            }
        }

        fun applyTheme(theme: Themeable) {
            this.theme = theme
            decorationBack.alpha = 0.8f
            theme.decoratePreview(decorationBack)
        }

        /**
         * Reverses both applyTheme and applyDefaultBackground: alpha returns to 1 and the
         * background is removed. The stored theme is released only after clearPreview has run.
         */
        fun clearTheme() {
            theme?.clearPreview()
            theme = null
            decorationBack.alpha = 1.0f
            decorationBack.background = null
        }
    }
}
