/*
 * Bursts particle fireworks at each touch point, when settings allow. decorate adds a tiny
 * transparent view to the group as the emitter anchor and subscribes to touch events on KBus. Each
 * touch moves that view and fires five bursts over 150 ms. clear unsubscribes and drops the view
 * reference.
 */
package info.garrera.horoscope.themes.decorators.common

import android.app.Activity
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView

import androidx.annotation.DrawableRes
import androidx.viewbinding.ViewBinding

import com.beldadex.android.util.FirRC
import com.beldadex.extensions.Ext
import com.plattysoft.leonids.ParticleSystem

import info.garrera.horoscope.R
import info.garrera.horoscope.appsettings.PrefHandler
import info.garrera.horoscope.eventbus.TouchEvent
import info.garrera.horoscope.themes.decorators.base.BaseDecorator
import info.garrera.rx.KBus
import info.garrera.utils.AppUtils

import timber.log.Timber

/**
 * Renders fireworks when you click around the screen
 *
 * @param parentActivity
 */
class FireworksDecorator(parentActivity: Activity) : BaseDecorator(parentActivity) {
    /**
     * Nullable so clear can drop it; later touches then skip the bursts through the safe call.
     */
    private var fireworkView : ImageView? = ImageView(parentActivity)

    /**
     * Each burst picks one of these ten drawables at random.
     */
    private val fireworkDrawables = intArrayOf(R.drawable.ic_sparkle,
        R.drawable.ic_sparkle_14,
        R.drawable.ic_sparkle_15,
        R.drawable.ic_sparkle_16,
        R.drawable.ic_sparkle_17,
        R.drawable.ic_sparkle_18,
        R.drawable.ic_sparkle_19,
        R.drawable.ic_sparkle_20,
        R.drawable.ic_sparkle_21,
        R.drawable.ic_sparkle_22)

    private val prefs : PrefHandler = PrefHandler.getInstance(parentActivity)

    override fun createBinding(): ViewBinding? {
        return null
    }

    private fun shootFireworks(event: TouchEvent) {
        // If the user has set "optionalFireworks", its value decides: true shows fireworks, false
        // hides them. If it is unset, the two defaults make the result follow the FirRC
        // "fireworks" flag: flag true gives true && true, and flag false gives false || false.
        if ((FirRC.getInstance(parentActivity).getBoolean("fireworks") &&
                    prefs.getBoolean("optionalFireworks", true)) ||
            prefs.getBoolean("optionalFireworks", false)
        ){
            // The label lets the delayed lambdas name this view, because inside the inner apply,
            // this is the handler.
            fireworkView?.apply fireworkView@{
                x = event.x
                y = event.y
                Timber.d("Fireworks -> shooting at " + event.x + " : " + event.y + " @ %s", parentActivity.localClassName)
                createParticleSystem(randomDrawableId()).oneShot(this, 70)
                // Four more bursts follow at 50, 75, 100 and 150 ms, each a new system with its
                // own random drawable.
                Ext.mainHandler.apply {
                    postDelayed({
                        createParticleSystem(randomDrawableId()).oneShot(this@fireworkView, 70)
                    }, 50)
                    postDelayed({
                        createParticleSystem(randomDrawableId()).oneShot(this@fireworkView, 70)
                    }, 75)
                    postDelayed({
                        createParticleSystem(randomDrawableId()).oneShot(this@fireworkView, 70)
                    }, 100)
                    postDelayed({
                        createParticleSystem(randomDrawableId()).oneShot(this@fireworkView, 70)
                    }, 150)
                }
            }
        }
    }

    private fun createParticleSystem(@DrawableRes drawableId: Int): ParticleSystem {
        // Each system holds at most 100 particles, and each particle lives 800 ms, fading over its
        // last 300 ms.
        val particleSystem = ParticleSystem(parentActivity, 100, drawableId, 800)
        return particleSystem.apply {
            setScaleRange(0.2f, 1.2f)
            setSpeedRange(0.1f, 0.25f)
            setRotationSpeedRange(90f, 180f)
            setFadeOut(300, DecelerateInterpolator())
        }
    }

    private fun randomDrawableId() = fireworkDrawables[AppUtils.randomInt(0, fireworkDrawables.size)]

    override suspend fun decorate(group: ViewGroup) {
        super.decorate(group)
        fireworkView?.setBackgroundColor(parentActivity.resources.getColor(R.color.transparent))
        // The 2 by 2 px size keeps the anchor from taking up space.
        group.addView(fireworkView, 2, 2)
        // Subscribed with this as the key so KBus.unsubscribe(this) in clear removes it.
        KBus.subscribe<TouchEvent>(this) { event -> shootFireworks(event) }
    }

    override suspend fun clear() {
        super.clear()
        fireworkView = null
        KBus.unsubscribe(this)
    }
}
