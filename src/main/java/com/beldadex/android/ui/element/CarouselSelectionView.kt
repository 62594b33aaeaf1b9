/*
 * A frame that holds a horizontal RecyclerView laid out by ZoomCenterCardLayoutManager, plus a
 * close button. The close button removes this view from its parent and then calls onClose.
 * setAdapter and scrollToPosition return the view so they can be chained.
 */
package com.beldadex.android.ui.element

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import info.garrera.horoscope.databinding.CarouselSelectionBinding

/**
 * Carousel Selection View
 *
 * @see CarouselSelector
 */
class CarouselSelectionView(parentActivity: Activity) : FrameLayout(parentActivity) {

    private var binding: CarouselSelectionBinding = CarouselSelectionBinding.inflate(
            LayoutInflater.from(parentActivity),
            this
    )

    private val recyclerView = binding.recyclerView
    private val layoutManager = ZoomCenterCardLayoutManager(parentActivity, RecyclerView.HORIZONTAL, false)

    /** Called when the close button has removed this view. */
    var onClose: () -> Unit = {}

    init {
        recyclerView.layoutManager = layoutManager
        binding.imageView.setOnClickListener {
            // The view must still be attached to a ViewGroup when the button is pressed. Once
            // removed, parent is null and this cast throws.
            val parent = parent as ViewGroup
            // Remove
            parent.removeView(this)
            // onClose runs after the removal. CarouselSelector uses it to reset its shown flag so
            // that show works again.
            onClose()
        }
    }

    fun scrollToPosition(position: Int): CarouselSelectionView {
        this.layoutManager.smoothScrollToPosition(recyclerView, null, position)
        return this
    }

    /**
     * Set adapter.
     */
    fun setAdapter(adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>): CarouselSelectionView {
        recyclerView.adapter = adapter
        return this
    }
}
