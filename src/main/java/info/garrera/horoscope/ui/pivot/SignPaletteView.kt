/*
 * Builds a full-screen palette of sign icons: a Builder gathers the context, page type, page
 * layout and optional extras, and construction inflates a shared container, inserts the page
 * layout into it and wires each SignIconCell in the nested list. Tapping an icon picks a target
 * activity from the page type, adds the chosen sign and the builder's extras, and starts that
 * activity, with a shared-element transition when DeviceInfo reports support. The host context
 * must be a BaseActivityWithDrawer, because both the hint and the transition cast it to that type.
 */
package info.garrera.horoscope.ui.pivot

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import info.garrera.horoscope.R
import info.garrera.horoscope.activity.BaseActivityWithDrawer
import info.garrera.horoscope.activity.ChineseYearlyDataPagerActivity
import info.garrera.horoscope.activity.DailyHoroscopeActivity
import info.garrera.horoscope.activity.ZodiacCharacteristicsActivity
import info.garrera.horoscope.activity.ZodiacYearlyDataPagerActivity
import info.garrera.horoscope.appsettings.PrefHandler
import info.garrera.horoscope.databinding.SignsPaletteContainerBinding
import info.garrera.horoscope.ui.RapidClickBlocker
import info.garrera.horoscope.ui.element.SignIconCell
import info.garrera.horoscope.ui.element.SignIconHighlighted
import info.garrera.utils.DeviceInfo
import timber.log.Timber

class SignPaletteView private constructor(builder: Builder) :
    FrameLayout(builder.context) {
    private val context: Context = builder.context
    private val pageType: Int = builder.pageType
    private val iconClickExtras: Bundle? = builder.iconClickExtras
    private val clickBlocker = RapidClickBlocker(1000)
    /**
     * Set once from the builder in init; false hides the hint whatever the stored preference says.
     */
    private var hintEnabled: Boolean

    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )

        hintEnabled = builder.shouldShowHint()
        // Must run after hintEnabled is assigned, because inflateContent reads it.
        inflateContent(builder.layoutRes)
    }

    private fun inflateContent(@LayoutRes layoutRes: Int) {
        val binding = SignsPaletteContainerBinding.inflate(LayoutInflater.from(context), this, true)
        val view = LayoutInflater.from(context).inflate(layoutRes, binding.listLayout, false)
        binding.listLayout.addView(view, 0)
        // Runs once the page layout is attached, so the lookup covers views from both the
        // container and the page layout.
        bindSignIcons()

        if (hintEnabled) {
            binding.hintView.setOnClickListener { openDrawer() }
        } else {
            binding.hintView.visibility = View.GONE
        }

        // The preference can hide a hint the builder enabled but never shows one it disabled; a
        // missing key defaults to true and leaves the hint visible.
        val shouldShowHint =
            PrefHandler.getInstance(
                context
            ).getBoolean("whats_my_sign_hint", true)
        if (!shouldShowHint) {
            binding.hintView.visibility = View.GONE
        }
    }

    private fun openDrawer() {
        (context as BaseActivityWithDrawer).openDrawer()
    }

    private fun bindSignIcons() {
        val nestedListLayout = findViewById<ViewGroup>(R.id.nested_list_layout)
        // Sign icons start at child index 6
        var i = 6
        // A layout without nested_list_layout binds no icons, and children that are not
        // SignIconCell are skipped.
        while (nestedListLayout != null && i < nestedListLayout.childCount) {
            val child = nestedListLayout.getChildAt(i)
            if (child is SignIconCell) {
                child.setOnClickListener {
                    onSignIconClicked(it)
                }
            }
            i++
        }
    }

    private fun onSignIconClicked(view: View) {
        if (clickBlocker.isRapidClick()) {
            return
        }

        // The getter builds a new Intent on each access, so extras from one tap never carry into
        // the next.
        val intent: Intent = contentLaunchIntent
        intent.putExtra("sign_selected", (view as SignIconHighlighted).getSign())
        // Builder extras are added after the sign, so a bundle that contains "sign_selected"
        // replaces the tapped sign.
        if (iconClickExtras != null) {
            intent.putExtras(iconClickExtras)
        }

        if (DeviceInfo.supportsSceneTransitions()) {
            try {
                // Pairs the tapped icon with the shared element name "sign_icon_transition" so the
                // launched activity can animate from it.
                val compat = ActivityOptionsCompat.makeSceneTransitionAnimation(context as BaseActivityWithDrawer,
                        Pair.create(view, "sign_icon_transition")
                    )
                context.startActivity(
                    intent,
                    compat.toBundle()
                )
            } catch (e: Exception) {
                // Any exception while building or starting the animated launch falls back to a
                // plain start with the same intent.
                context.startActivity(intent)
            }
        } else {
            context.startActivity(intent)
        }
    }

    /**
     * Page type 4 opens the Chinese yearly pager, 0 the zodiac yearly pager, 3 the daily horoscope
     * tagged with calling_source "main", and 2 the characteristics screen; any other value, such
     * as 1, logs a warning and opens the daily horoscope without calling_source.
     */
    private val contentLaunchIntent: Intent
        get() = when (pageType) {
            4 -> Intent(
                context,
                ChineseYearlyDataPagerActivity::class.java
            )

            0 -> Intent(context, ZodiacYearlyDataPagerActivity::class.java)
            3 -> Intent(
                context,
                DailyHoroscopeActivity::class.java
            ).putExtra("calling_source", "main")

            2 -> Intent(
                context,
                ZodiacCharacteristicsActivity::class.java
            )

            else -> {
                Timber.w("Could not properly assign a button listener to a sign view in palette. Something is very wrong here")
                Intent(context, DailyHoroscopeActivity::class.java)
            }
        }

    class Builder(
        val context: Context,
        val pageType: Int,
        @param:LayoutRes val layoutRes: Int
    ) {
        var iconClickExtras: Bundle? = null
            private set
        private var showHint: Boolean = true

        fun setIconClickExtras(iconClickExtras: Bundle): Builder {
            this.iconClickExtras = iconClickExtras
            return this
        }

        fun shouldShowHint(): Boolean = showHint


        fun setShowHint(showHint: Boolean): Builder {
            this.showHint = showHint
            return this
        }

        fun build(): SignPaletteView {
            return SignPaletteView(this)
        }
    }
}
