/*
 * Fills a view group with up to 40 snowflake image views that fall from above the top edge down by
 * the screen height, each with a random position, scale, alpha and duration, and then fall again.
 * decorate sets running, then posts the creation of each flake to the main looper after a random
 * delay. Each new flake is added to the group and to the shared snowflakes vector, and
 * animateSnowflake then loops on it through its end action. clear sets running to false so each
 * flake stops at its next restart, fades the tracked flakes and empties the vector before the base
 * class clears.
 */
package info.garrera.horoscope.themes.decorators.common

import android.app.Activity
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.beldadex.extensions.nextFloatInRange
import com.beldadex.extensions.nextIntInRange
import com.beldadex.extensions.nextLongInRange
import com.beldadex.extensions.view.fadeOutToGone
import com.beldadex.util.Seconds
import info.garrera.horoscope.R
import info.garrera.utils.DeviceInfo
import java.util.Vector
import kotlin.random.Random

class SnowflakesDecorator(parentActivity: Activity) :
    ConfigurableDecorator(parentActivity) {
    /**
     * Holds each flake created so far so clearSnowflakes can fade them; it stays null until
     * decorate runs.
     */
    private var snowflakes: Vector<ImageView>? = null
    /**
     * Checked each time a flake restarts, so a false value ends that flake's loop after its
     * current fall.
     */
    private var running = false
    private val screenHeight: Int = DeviceInfo.getScreenHeight(parentActivity)
    private val screenWidth: Int = DeviceInfo.getScreenWidth(parentActivity)
    override var minDuration: Long = Seconds(10f).toMillis()
    override var maxDuration: Long = Seconds(25f).toMillis()
    override var alphaMin = 0.3f
    override var alphaMax = 0.7f
    override var scaleMin = 0.3f
        protected get() = field
    override var scaleMax = 0.5f
        protected get() = field

    // Places the flake above the top edge and lets it fall again; restarts itself when the fall ends.
    private fun animateSnowflake(snowflake: ImageView) {
        // The flake is moved above the top edge before running is checked, so a stopped flake is
        // left out of sight and not at the bottom.
        snowflake.setY(-100f)
        if (!running) return

        // Keeps the start inside the width; for example, a width of 1080 gives an x between 0 and
        // 1030.
        snowflake.setX(Random.nextIntInRange(0, screenWidth - 50).toFloat())
        val scale: Float = Random.nextFloatInRange(scaleMin, scaleMax)
        snowflake.setScaleX(scale)
        snowflake.setScaleY(scale)
        snowflake.setAlpha(Random.nextFloatInRange(alphaMin, alphaMax))
        // With the defaults the fall lasts 10 to 25 seconds while alpha drifts to 0.2. The end
        // action starts the same view's next cycle.
        snowflake.animate()
            .setDuration(Random.nextLongInRange(minDuration, maxDuration))
            .translationY(screenHeight.toFloat())
            .alpha(0.2f)
            .withEndAction { animateSnowflake(snowflake) }
            .start()
        // A tapped flake fades out and starts over from the top.
        snowflake.setOnClickListener { v: View ->
            run {
                v.animate().setDuration(600).alpha(0F)
                    .withEndAction { animateSnowflake(v as ImageView) }.start()
            }
        }
    }

    private fun clearSnowflakes() {
        // Cleared first, so any flake whose fall ends during the 2-second fade stops instead of
        // restarting.
        this.running = false
        var visible = snowflakes
        if (visible != null) {
            for (snowflake in visible) {
                snowflake.fadeOutToGone(Seconds(2f).toMillis())
            }
            // Only the list is emptied here; this code does not remove the views from the group.
            visible.clear()
        }
    }

    /**
     * Cycles through six drawables by position modulo 6, so position 7 gets snowflake_2. The else
     * branch is reached only for a negative position, where Kotlin's remainder is negative.
     */
    private fun selectSnowflakeDrawable(position: Int): Drawable {
        return when (position % 6) {
            0 -> parentActivity.resources.getDrawable(R.drawable.snowflake_1)
            1 -> parentActivity.resources.getDrawable(R.drawable.snowflake_2)
            2 -> parentActivity.resources.getDrawable(R.drawable.snowflake_3)
            3 -> parentActivity.resources.getDrawable(R.drawable.snowflake_4)
            4 -> parentActivity.resources.getDrawable(R.drawable.snowflake_5)
            5 -> parentActivity.resources.getDrawable(R.drawable.snowflake_6)
            else -> parentActivity.resources.getDrawable(R.drawable.snowflake_3)
        }
    }

    /**
     * No layout is inflated, because the flakes are built in code.
     */
    override fun createBinding(): ViewBinding? = null

    override suspend fun clear() {
        // The flakes are stopped and faded before the base class clears.
        this.clearSnowflakes()
        super.clear()
    }

    override suspend fun decorate(group: ViewGroup) {
        this.running = true
        val handler = Handler(Looper.getMainLooper())
        val max = 40
        this.snowflakes = Vector(max)
        for (i in 0 until max) {
            // Each of the 40 flakes appears after a random delay of up to maxDuration, which is 25
            // seconds by default, so the snow builds up gradually instead of appearing all at
            // once.
            handler.postDelayed(
                {
                    val snowFlake: ImageView = ImageView(parentActivity)
                    snowFlake.setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                    snowFlake.setPadding(15, 15, 15, 15)
                    snowFlake.setImageDrawable(this.selectSnowflakeDrawable(i))
                    group.addView(snowFlake)
                    this.snowflakes?.add(snowFlake)
                    this.animateSnowflake(snowFlake)
                },
                Random.nextLongInRange(0, this.maxDuration),
            )
        }
    }

    companion object
}
