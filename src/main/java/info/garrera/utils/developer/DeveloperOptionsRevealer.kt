package info.garrera.utils.developer

import android.os.Handler
import android.view.View

/**
 * Utility to reveal hidden developer access when a view is clicked multiple times.
 *
 * This class attaches a click listener to the given [view]. If the view is clicked
 * [requiredClicks] times within [resetDelayMillis], the [completion] callback is triggered.
 * If the interval is exceeded, the count resets.
 *
 * @param view The view to attach the secret-click detection to.
 * @param completion Callback invoked when the required number of clicks is detected.
 */
class DeveloperOptionsRevealer(
    view: View,
    private val completion: () -> Unit
) {
    private var clickCount = 0
    private val resetDelayMillis: Long = 2_000
    private val requiredClicks = 10
    private var handler: Handler? = null

    init {
        view.setOnClickListener { onViewClicked(it) }
    }

    private fun onViewClicked(view: View) {
        handleClick()
    }

    private fun handleClick() {
        clickCount++

        if (clickCount >= requiredClicks) {
            // Completion runs before reset; the count is zeroed and any pending timer dropped
            // afterwards.
            completion()
            reset()
        } else {
            // The timer starts at the first click and later clicks do not restart it, so all ten
            // clicks must fall within 2 s of the first.
            if (handler == null) {
                handler = Handler().also {
                    it.postDelayed({
                        onResetTimeout()
                    }, resetDelayMillis)
                }
            }
        }
    }

    private fun onResetTimeout() {
        reset()
    }

    private fun reset() {
        clickCount = 0
        cancelPendingReset()
    }

    private fun cancelPendingReset() {
        // A null token removes every callback and message this handler posted.
        handler?.removeCallbacksAndMessages(null)
        handler = null
    }
}
