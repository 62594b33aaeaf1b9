/*
 * Adds the Halloween foreground layout and, unless the flag turns it off, makes the pumpkin image
 * pulse. A two-step alpha animation is built once, and a separate thread keeps starting it on the
 * main thread until the activity is finishing or parentView is null. Each decorate call with the
 * flag set builds a new set and starts a new thread, so repeated calls run loops side by side.
 */
package info.garrera.horoscope.themes

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import info.garrera.horoscope.databinding.HalloweenNightForegroundLayoutBinding
import info.garrera.horoscope.themes.decorators.base.BaseDecorator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HalloweenNightFrontDecorator(parentActivity: Activity, private val animatePumpkin: Boolean = true) :
    BaseDecorator(parentActivity) {

    private val layoutBinding: HalloweenNightForegroundLayoutBinding =
        HalloweenNightForegroundLayoutBinding.inflate(LayoutInflater.from(parentActivity))

    override suspend fun decorate(group: ViewGroup) {
        super.decorate(group)
        // Pulsing starts only after super.decorate has returned; if parentView is null at the
        // loop's first check, no cycle is started.
        if (animatePumpkin) {
            pulsePumpkin(layoutBinding.imageView)
        }
    }

    override fun createBinding(): HalloweenNightForegroundLayoutBinding {
        return layoutBinding
    }

    /**
     * One cycle takes alpha from 0.4 to 0.95 over 800 ms with acceleration, holds it for 600 ms
     * (the fade-out's start delay inside the sequence), then brings it back to 0.4 over 3000 ms
     * with deceleration, for about 4400 ms in all.
     */
    private fun pulsePumpkin(view: View) {
        val fadeInLength = 800L
        val startDelay = 600L
        val fadeOutLength = 3000L
        // The dim value is set before any cycle is started, so the image already starts from the
        // fade-in's first value.
        view.alpha = 0.4f
        val animationFadeIn: Animator =
            ObjectAnimator.ofFloat(view, View.ALPHA, 0.4f, 0.95f).setDuration(fadeInLength)
        animationFadeIn.interpolator = AccelerateInterpolator()
        val animationFadeOut: Animator =
            ObjectAnimator.ofFloat(view, View.ALPHA, 0.95f, 0.4f)
                .setDuration(fadeOutLength)
        animationFadeOut.startDelay = startDelay
        animationFadeOut.interpolator =
            DecelerateInterpolator()
        // This one AnimatorSet is started again on every pass of the loop rather than being
        // rebuilt.
        val flash = AnimatorSet()
        flash.playSequentially(animationFadeIn, animationFadeOut)

        // start the animation and keep playing it on repeat...
        Thread {
            loopPumpkinAnimation(
                this,
                fadeInLength,
                startDelay,
                fadeOutLength,
                flash
            )
        }.start()
    }

    /**
     * Each pass posts one start to the main dispatcher and then sleeps; the decorator is passed in
     * so the loop can read its activity and parentView.
     */
    private fun loopPumpkinAnimation(
        decorator: HalloweenNightFrontDecorator,
        fadeInLength: Long,
        startDelay: Long,
        fadeOutLength: Long,
        animatorSet: AnimatorSet
    ) {
        // Checked only between cycles, so a cycle already started still plays out after finishing
        // begins or clear runs (it drops the parent view, as on the activity's destroy).
        while (!decorator.parentActivity.isFinishing && decorator.parentView != null) {
            // animators have to be started on the main thread
            CoroutineScope(Dispatchers.Main).launch {
                // A new CoroutineScope is made on every pass and not kept, so nothing cancels a
                // start that has already been posted.
                animatorSet.start()
            }
            // This sleeps for 800 + 600 + 3000 + 200 = 4600 ms against a cycle of about 4400 ms,
            // so each start normally lands about 200 ms after the previous sequence has ended.
            Thread.sleep(fadeInLength + startDelay + fadeOutLength + 200)
        }
    }
}
