package info.garrera.horoscope.themes.decorators.common

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView

import androidx.viewbinding.ViewBinding

import com.beldadex.extensions.Ext
import com.beldadex.extensions.nextLongInRange
import com.beldadex.extensions.view.removeFromParent
import com.beldadex.util.Seconds

import info.garrera.utils.AppUtils
import info.garrera.utils.DeviceInfo

import kotlin.random.Random

/**
 * A [BaseDecorator] that uses simple drawables and animates them on the background image
 *
 * Heavy customization can be done acting on the configuration properties:
 *
 * @property alphaMin the minimum alpha value restricted in [0,1]
 * @property alphaMax the maximum alpha value restricted in [0,1]
 * @property scaleMin the minimum scale value (it should range in [0,1]) that will be applied to you drawable
 * @property scaleMax the maximum scale value (it can also be greater than one) that will be applied to you drawable
 * @property minDuration the minimum duration in millis of each fade in and fade out
 * @property maxDuration the maximum duration in millis of each fade in and fade out
 *
 * @property starCount the number of objects that will appear in the background
 * @property heightFactor to restrict the objects over the whole image height, this is the percentual (between 0-1) of the screen height used
 */
abstract class BlinkingObjectsDecorator(parentActivity: Activity) : ConfigurableDecorator(parentActivity) {
    /**
     * Pause in millis between growing in and fading out, picked per cycle in fadeOutStar.
     */
    private val delayMin = 1400
    private val delayMax = 2500

    override var alphaMin: Float = 0.7f
    override var alphaMax: Float = 0.9f
    override var scaleMin: Float = 0.3f
    override var scaleMax: Float = 0.6f
    private var starCount = 8
    /**
     * Fraction of screen height that stars may occupy, from the top.
     */
    private var heightFactor = 0.6f
    private var screenWidth = 800
    private var areaHeight = 400
    private val stars = ArrayList<ImageView>()

    /**
     * This runs once, after the property initializers, so areaHeight uses the default heightFactor
     * until withHeightFactor sets another. For example, a 2000 px tall screen gives 2000 * 0.6 =
     * 1200.
     */
    init {
        screenWidth = DeviceInfo.getScreenWidth(parentActivity)
        areaHeight = (DeviceInfo.getScreenHeight(parentActivity) * heightFactor).toInt()
    }

    private fun animateStar(view: ImageView) {
        // move the star to a new place
        view.x = AppUtils.randomInt(16, screenWidth - 16).toFloat()
        view.y = AppUtils.randomInt(10, areaHeight).toFloat()

        // animate!
        val starScale = AppUtils.randomFloat(scaleMin, scaleMax)
        // This end action and the one in fadeOutStar call each other. Each star keeps cycling
        // grow, pause, shrink and move until clear cancels its animation.
        view.animate()
            .setDuration(AppUtils.randomLong(minDuration, maxDuration))
            .scaleX(starScale).scaleY(starScale)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .alpha(AppUtils.randomFloat(alphaMin, alphaMax))
            .withEndAction { fadeOutStar(view, this) }
    }

    /**
     * This is read in decorate, so set it before decorate runs.
     */
    fun withStarCount(value: Int) = apply {starCount = value}
    fun withHeightFactor(value: Float) = apply {
        // Both bounds are inclusive, so 0 and 1 are accepted.
        if ((0.0..1.0).contains(value)) {
            heightFactor = value
            areaHeight = (DeviceInfo.getScreenHeight(parentActivity) * heightFactor).toInt()
        } else
            throw IllegalArgumentException("Acceptable values are in [0,1] range")
    }

    /**
     * Returns one of the resources you want to display in the background
     *
     * @param index an index you can use to pick the right resource
     * @return the drawable
     */
    abstract fun createDrawable(index: Int): Drawable

    override fun createBinding(): ViewBinding? = null

    /**
     * Takes the stars away and ends their loops; stars still waiting for their delay are not added.
     */
    override suspend fun clear() {
        stars.forEach { it.animate().cancel(); it.removeFromParent() }
        stars.clear()
        super.clear()
    }

    /**
     * Each star is posted with its own random 0 to 10 second delay, so stars appear staggered
     * rather than all at once.
     */
    override suspend fun decorate(group: ViewGroup) {
        super.decorate(group)

        val handler = Ext.mainHandler
        for (i in 0 until starCount) {
            val startDelay = Random.nextLongInRange(0L, Seconds(10f).millis)
            handler.postDelayed({
                if (parentView !== group) return@postDelayed
                val currentStar = ImageView(parentActivity).apply {
                    // Starting at 0.1 matches the scale fadeOutStar ends at, so the first grow
                    // looks like every later one.
                    scaleX = 0.1f
                    scaleY = 0.1f
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    // The loop index is passed so subclasses can vary the drawable per star.
                    setImageDrawable(createDrawable(i))
                }
                group.addView(currentStar)
                stars.add(currentStar)
                animateStar(currentStar)
            }, startDelay)
        }
    }

    companion object {
        private fun fadeOutStar(star: ImageView, decorator: BlinkingObjectsDecorator) {
            star.animate()
                .setStartDelay(AppUtils.randomInt(decorator.delayMin, decorator.delayMax).toLong())
                .setDuration(AppUtils.randomLong(decorator.minDuration, decorator.maxDuration))
                .scaleY(0.1f)
                .scaleX(0.1f)
                .alpha(0.1f)
                .withEndAction { restartStar(decorator, star) }
        }

        private fun restartStar(decorator: BlinkingObjectsDecorator, star: ImageView) {
            decorator.animateStar(star)
        }
    }
}
