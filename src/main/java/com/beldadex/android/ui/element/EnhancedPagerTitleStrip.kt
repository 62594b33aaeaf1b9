/*
 * A PagerTitleStrip whose previous and next titles can be clicked to move the parent ViewPager one
 * page back or forward. Its title fonts follow the app theme. Attaching to a window binds the
 * parent pager and subscribes to theme-update events, and detaching unsubscribes. Fonts are
 * reapplied after every layout pass and on each theme event.
 */
package com.beldadex.android.ui.element

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.annotation.Keep
import androidx.viewpager.widget.PagerTitleStrip
import androidx.viewpager.widget.ViewPager
import com.beldadex.android.ui.utils.TypeFaceCache
import com.beldadex.extensions.view.findActivity
import info.garrera.horoscope.eventbus.ThemeUpdatedEventBusEvent
import info.garrera.horoscope.eventbus.logBusEvent
import info.garrera.horoscope.themes.AppThemeManager
import info.garrera.rx.KBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Keep
class EnhancedPagerTitleStrip(context: Context, attrs: AttributeSet) : PagerTitleStrip(context, attrs) {

    private var pager: ViewPager? = null

    private val titlePrev: TextView
    private val titleNext: TextView

    private var isEventBusRegistered = false

    init {
        // PagerTitleStrip creates three title views, so index 0 is the previous title and index 2
        // the next one, with the current title between them.
        titlePrev = getChildAt(0) as TextView
        titleNext = getChildAt(2) as TextView

        titlePrev.setOnClickListener {
            // pager stays null until the view is attached, so clicks before then do nothing; page
            // 0 is the lower bound.
            if (pager != null && pager!!.currentItem != 0)
                pager!!.currentItem = pager!!.currentItem - 1
        }

        titleNext.setOnClickListener {
            // The pager must have an adapter here; stepping stops at the last index, count - 1.
            if (pager != null && pager!!.currentItem != pager!!.adapter!!.count - 1)
                pager!!.currentItem = pager!!.currentItem + 1
        }

        invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val parent = parent
        // Only a direct ViewPager parent is accepted, since the click handlers drive that pager.
        if (parent !is ViewPager) throw IllegalStateException("PagerTitleStrip must be a direct child of a ViewPager.")
        this.pager = parent
        registerEventBus()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        unregisterEventBus()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        updateFonts()
    }

    private fun registerEventBus() {
        // The flag stops repeated attaches from subscribing twice and lets unsubscribe run only
        // when needed.
        if (!isEventBusRegistered) {
            isEventBusRegistered = true

            // The subscription is keyed on this view, which lets unsubscribe(this) remove it on
            // detach.
            KBus.subscribe<Any, ThemeUpdatedEventBusEvent>(this, ThemeUpdatedEventBusEvent::class.java) { event ->
                logBusEvent(event)
                updateFonts()
            }
        }
    }

    private fun unregisterEventBus() {
        if (isEventBusRegistered) {
            isEventBusRegistered = false
            KBus.unsubscribe(this)
        }
    }

    private fun updateFonts() {
        // Without a hosting activity the theme cannot be read, so the fonts stay as they are.
        val activity: Activity? = findActivity()
        if (activity != null) {
            val themeManager = AppThemeManager.getInstance(activity)

            val fontFileName: String
            val fontNameNormal = "FjallaOne-Regular.otf"

            // The Halloween-night check comes first, then Christmas or winter frost; every other
            // theme uses the regular font.
            fontFileName = when {
                themeManager.isHalloweenNightTheme() -> "BurtonNightmare-Regular.ttf"
                themeManager.isChristmasTheme() || themeManager.isWinterFrostTheme() -> "Ruthie-Regular1.3.otf"
                else -> fontNameNormal
            }

            val tf = TypeFaceCache.getTypeface(context.assets, fontFileName)

            // The typeface is applied in a coroutine dispatched on the main thread, so it runs
            // after the current layout or event callback returns.
            CoroutineScope(Dispatchers.Main).launch {
                for (i in 0 until childCount) {
                    val child = getChildAt(i)
                    if (child is TextView) {
                        child.typeface = tf
                    }
                }
            }

        }
    }
}
