/*
 * Adds the Halloween night foreground and, unless showPumpkinFace is false, makes the pumpkin face
 * pulse in alpha. decorate runs the base decoration and then hands the cached binding's pumpkin
 * view to startPumpkinFade. That method builds a single fade-in, fade-out AnimatorSet, and a
 * background thread restarts it on the UI thread until the activity finishes or parentView becomes
 * null.
 */
package info.garrera.horoscope.themes.decorators.halloweennight

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.viewbinding.ViewBinding
import info.garrera.horoscope.databinding.HalloweenNightForegroundLayoutBinding
import info.garrera.horoscope.themes.decorators.base.BaseDecorator

/**
 * A Halloween night decorator with animation...
 */
class HalloweenNightFrontDecorator(parentActivity: Activity,
    private val showPumpkinFace: Boolean = true,
) : BaseDecorator(parentActivity) {

    private val layoutBinding = HalloweenNightForegroundLayoutBinding.inflate(LayoutInflater.from(parentActivity))

    private fun startPumpkinFade(pumpkinView: View) {
        // Setting alpha before the first cycle means the face is already dim before any animation
        // starts.
        pumpkinView.alpha = 0.4f
        val pumpkinFadeInAnimation: ObjectAnimator = ObjectAnimator.ofFloat(pumpkinView, View.ALPHA, 0.4f, 0.95f).setDuration(800)
        pumpkinFadeInAnimation.interpolator = AccelerateInterpolator()
        val delay : Long = 600

        // This is the slow half of the pulse: after a 600 ms hold at 0.95, the alpha falls back to
        // 0.4 over 3000 ms.
        val pumpkinFadeOutAnimation: ObjectAnimator = ObjectAnimator.ofFloat(pumpkinView, View.ALPHA, 0.95f, 0.4f).setDuration(3000)

        pumpkinFadeOutAnimation.startDelay = delay
        pumpkinFadeOutAnimation.interpolator = DecelerateInterpolator()


        val animatorSet = AnimatorSet()
        animatorSet.playSequentially(pumpkinFadeInAnimation, pumpkinFadeOutAnimation)

        // The finishing and clear checks run only between sleeps, so the loop can run one cycle
        // past finishing or clear.
        Thread {
            while (!parentActivity.isFinishing && parentView != null){
                // The same AnimatorSet is restarted from the UI thread on every loop pass.
                parentActivity.runOnUiThread {
                    animatorSet.start()
                }
                // Sleeps for one full cycle plus a gap: 800 + 600 + 3000 + 200 = 4600 ms. The set
                // therefore ends before the next start, and the face rests at 0.4 for about 200
                // ms.
                val loopDelay = pumpkinFadeInAnimation.duration + delay + pumpkinFadeOutAnimation.duration + 200
                SystemClock.sleep(loopDelay)
            }
        }.start()
    }

    override suspend fun decorate(group: ViewGroup) {
        super.decorate(group)

        // When this is false, the foreground still shows, but the face keeps its layout alpha and
        // no loop thread starts.
        if(!showPumpkinFace) return

        (createBinding() as HalloweenNightForegroundLayoutBinding)
            .apply {
                startPumpkinFade(halloweenPumpkinFace)
            }

    }

    override fun createBinding(): ViewBinding {
        return layoutBinding
    }
}
