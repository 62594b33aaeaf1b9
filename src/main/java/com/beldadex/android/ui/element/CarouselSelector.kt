package com.beldadex.android.ui.element

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pnikosis.materialishprogress.ProgressWheel
import info.garrera.horoscope.activity.BaseActivity

/**
 * Carousel Selector
 *
 * Shows all items for preferences. The user can select a preference from the [CarouselSelectionView].
 *
 * @see CarouselSelectionView
 *
 * @property activity Parent activity
 * @property adapter [RecyclerView.Adapter]
 * @property container [ViewGroup]
 */
class CarouselSelector(
    private val activity: Activity,
    private val container: ViewGroup,
    private val adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>
) {

    /**
     * Selection View
     */
    private var selectionView = CarouselSelectionView(activity)

    /**
     * Shown status
     */
    private var shown = false

    /**
     * Default position
     */
    private var position = 0

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Shows the activity's progress wheel at once. After 300 ms it builds the selection view, adds
     * it to the container and animates it in. The activity must be a BaseActivity. A selector
     * already showing is left as it is.
     */
    fun show(): CarouselSelector {
        if (shown) return this
        shown = true
        // Progress
        val progressWheel: ProgressWheel = (activity as BaseActivity).baseBinding.baseProgressIndicator
        progressWheel.visibility = View.VISIBLE

        handler.postDelayed({
            // Create
            selectionView = CarouselSelectionView(activity).apply { setAdapter(adapter); onClose = { shown = false } }
            container.addView(selectionView)
            // Scale up
            this@CarouselSelector.selectionView.apply {
                // The view grows from 60% to full size over 200 ms while alpha goes from 0.5 to 1
                // over 400 ms. The wheel is hidden and the scroll runs only after the longer fade
                // ends.
                this.scaleX = 0.6f
                this.scaleY = 0.6f
                this.animate()
                    .setDuration(200)
                    .scaleY(1f)
                    .scaleX(1f)
                    .start()

                this.alpha = 0.5f
                this.animate()
                    .setDuration(400)
                    .alpha(1.0f)
                    .withEndAction {
                        progressWheel.visibility = View.GONE
                        this@CarouselSelector.selectionView.scrollToPosition(this@CarouselSelector.position)
                    }
                    .start()
            }
        }, 300)
        return this
    }

    /**
     * A view still to be built within the first 300 ms is not built, and the progress wheel goes.
     */
    fun hide() {
        shown = false
        handler.removeCallbacksAndMessages(null)
        (activity as BaseActivity).baseBinding.baseProgressIndicator.visibility = View.GONE
        selectionView.animate()
            .setDuration(360)
            .scaleX(0.3f)
            .scaleY(0.3f)
            .alpha(0.2f)
            .withEndAction {
                container.removeView(selectionView)
            }.start()
    }

    fun isShowing() = shown

    /**
     * This position is used by the scroll in the next show. Setting it after that scroll has run
     * has no effect until show is called again.
     */
    fun setPosition(position: Int): CarouselSelector {
        this.position = position
        return this
    }
}
