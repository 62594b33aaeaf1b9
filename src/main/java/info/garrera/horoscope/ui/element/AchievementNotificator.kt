/*
 * Top snackbar that announces achievements by stacking message lines and sliding itself away once
 * no new message has arrived for a while. showMessage checks the user preference, pushes the
 * shared expiry forward, fades the bar in if it is hidden, adds a message line and posts a delayed
 * hide check. That check slides the bar up only after the expiry has passed, so each new message
 * keeps the bar on screen. After the slide, onHidden clears the messages, hides the view and moves
 * it back to originalY, which onAttachedToWindow records. A single tap opens the achievement list,
 * and an upward swipe hides the bar at once.
 */
package info.garrera.horoscope.ui.element

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.DrawableCompat

import com.beldadex.extensions.Ext
import com.beldadex.extensions.view.showAndFadeIn

import info.garrera.horoscope.R
import info.garrera.horoscope.activity.AchievementListViewActivity
import info.garrera.horoscope.activity.BaseActivity
import info.garrera.horoscope.appsettings.PrefHandler
import info.garrera.horoscope.databinding.AchievementsSnackbarBinding
import info.garrera.horoscope.ui.OnSwipeListener

import timber.log.Timber

class AchievementNotificator(context: Context, attrs: AttributeSet?)
    : ConstraintLayout(context, attrs)
{
    /**
     * expiryTime lives in the companion, so all notificator instances share one deadline.
     */
    companion object {
        // timestamp used to keep the messages on screen if a new alert comes before this has passed
        private var expiryTime = 0L

        /**
         * Restores the Y that animateOut moved up by the view's height, ready for the next
         * showMessage.
         */
        private fun onHidden(notificator: AchievementNotificator) {
            notificator.resetState()
            notificator.setY(notificator.originalY)
        }
    }

    private var originalY = 0f
    /**
     * True from animateIn until onHidden; while it is true, new messages only add lines and do not
     * fade the bar in again.
     */
    var showing = false

    private val animDuration = 200L
    private val displayDuration = 3500L
    /**
     * Never reassigned in this class, so it stays equal to displayDuration.
     */
    private var currentDisplayDuration = displayDuration
    private val binding = AchievementsSnackbarBinding.inflate(LayoutInflater.from(context), this)

    init {
        setBackground(context.resources.getDrawable(R.drawable.top_snackbar_background))
        setMinHeight(context.resources.getDimension(R.dimen.minimum_snackbar_height).toInt())
        applyIconTint(context)
        setupSwipeGestures()
    }

    fun showMessage(message: String) {

        if(!PrefHandler.getInstance(context).isAchievementNotificationEnabled() ) {
            return
        }
        //  set how long this message should be kept on screen
        updateExpiry()

        if(!showing) {
            animateIn()
        }
        // add the view with the message
        addMessageView(message)

        // schedule hiding the notification once the display time has passed
        scheduleHide()
    }

    private fun updateExpiry() {
        // Example: with 3500 and 200, a message at t=0 sets the expiry to 3300.
        expiryTime = System.currentTimeMillis() + currentDisplayDuration - animDuration
    }

    private fun animateIn() {
        showing = true
        showAndFadeIn(animDuration)
    }

    private fun addMessageView(message: String) {
        val messageView = LayoutInflater.from(context).inflate(R.layout.notification_message_view, null)
        (messageView as TextView).text = message
        binding.container.addView(messageView)
        messageView.showAndFadeIn(animDuration * 2)
    }

    private fun scheduleHide() {
        // The check runs 3700 after posting. With a single message at t=0, the bar hides at 3700.
        // If a second message arrives at t=1000, the expiry moves to 4300, so the first check does
        // nothing and the check at 4700 hides the bar.
        Ext.mainHandler.postDelayed(
            {
                if (System.currentTimeMillis() > expiryTime) {
                    animateOut()
                }
        }, currentDisplayDuration + animDuration)
    }

    private fun resetState() {
        showing = false
        visibility = GONE
        clearMessages()
    }

    private fun animateOut()  {
        // Slides up by the view's current height over 300 ms, and only then does onHidden reset
        // the view.
        animate()
                .yBy(-1 * height.toFloat())
                .setDuration(300)
                .withEndAction { onHidden(this@AchievementNotificator) }.start()
    }

    private fun applyIconTint(context: Context) {
        AppCompatResources.getDrawable(context, R.drawable.ic_mask)?.let {
            val wrapped = DrawableCompat.wrap(it)
            DrawableCompat.setTint(wrapped, BaseActivity.currentTheme().primaryColor)
            binding.icon.setImageDrawable(wrapped)
        }
    }

    private fun clearMessages() {
        binding.container.removeAllViews()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Records the attached y plus any top margin; onHidden returns the view to this position.
        originalY = y + ((layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
    }


    /**********************************************

    Single tap -> launch achievements activity
    Swiping up -> close notification

    *********************************************/

    @SuppressLint("ClickableViewAccessibility")
    private fun setupSwipeGestures() {
        val gestureDetector = GestureDetector(
            context,
            object : OnSwipeListener() {
                // A double tap is consumed without an action, and GestureDetector then skips
                // onSingleTapConfirmed for it, so a double tap never opens the list.
                override fun onDoubleTap(e: MotionEvent): Boolean {
                    Timber.d("Achievement -> double tap")
                    return true
                }

                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    Timber.d("Achievement -> launch achievement list activity")
                    context.startActivity(
                        Intent(
                            context,
                            AchievementListViewActivity::class.java
                        )
                    )
                    return true
                }

                override fun onSwipe(direction: OnSwipeListener.Direction?): Boolean {
                    if (direction == OnSwipeListener.Direction.up) {
                        Timber.d("Achievement -> swipe")
                        animateOut()
                        return true
                    }
                    return false
                }
            })

        // Consumes every touch event, so taps and swipes never reach the views underneath.
        setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)
            return@setOnTouchListener true
        }
    }

}
