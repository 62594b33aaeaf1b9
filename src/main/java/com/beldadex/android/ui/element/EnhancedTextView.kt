/*
 * A TextView that, outside the layout editor, reads the boolean flags themed, header, highlight
 * and increaseReadability from the EnhancedTextView styleable, then picks a text color, a typeface
 * and an optional text shadow. The color comes from the AppThemeManager palette only when the
 * context is a BaseActivityWithDrawer, and a fallback color is used otherwise. The font is chosen
 * once at construction. It is chosen again on every ThemeUpdatedEventBusEvent received while the
 * view is attached, because the bus subscription follows onAttachedToWindow and
 * onDetachedFromWindow.
 */
package com.beldadex.android.ui.element

import android.content.Context
import android.preference.PreferenceManager
import android.util.AttributeSet
import androidx.annotation.ColorInt
import info.garrera.horoscope.R
import info.garrera.horoscope.activity.BaseActivityWithDrawer
import info.garrera.horoscope.eventbus.ThemeUpdatedEventBusEvent
import info.garrera.horoscope.eventbus.logBusEvent
import info.garrera.horoscope.themes.AppThemeManager
import info.garrera.rx.KBus
import timber.log.Timber

/**
 * An advanced TextView that loads a few custom parameters from style xml
 */
open class EnhancedTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseTextView(context, attrs, defStyleAttr) {

    /**
     * Final color chosen by initWithAttrs; exposed as a protected field so subclasses can read it
     * directly.
     */
    @ColorInt
    @JvmField
    protected var textColor: Int = 0

    private var fontName: String? = null

    /**
     * Drives both the primary-color text and the seasonal fonts in applyFont; a later change only
     * takes effect on the next theme event.
     */
    var themed: Boolean = false

    init {
        // Layout previews skip all theme, attribute and preference lookups.
        if (!isInEditMode) {
            initWithAttrs(context, attrs)
        }
    }

    private fun initWithAttrs(context: Context, attrs: AttributeSet?) {

        themed = getThemedParam(context, attrs)

        applyAttributes(context, attrs)

        // Later rules overwrite earlier ones: header, then themed, then highlight; with header and
        // highlight both set, the highlight color wins.
        if (context is BaseActivityWithDrawer) {
            val theme = AppThemeManager.getInstance(context).themeColors
            textColor = theme.textColor
            setTextColor(textColor)


            val params = context
                    .obtainStyledAttributes(attrs, R.styleable.EnhancedTextView)

            val header = params.getBoolean(R.styleable.EnhancedTextView_header, false)

            params.recycle()

            // A header is three units larger than fontSize, so 14 becomes 17.
            if (header) {
                // flag for header making it bigger
                textSize = (fontSize + 3).toFloat()
                setTextAppearance(context, R.style.TextAppearance_Large)
                setCustomTypeface("FjallaOne-Regular.otf")

                // the text is also custom primary color
                textColor = theme.primaryColor
            }

            if (themed)
                textColor = theme.primaryColor

            // check to see if should be highlight
            if (getHighlightParam(context, attrs))
                // Checked last, so highlight overrides both header and themed colors.
                textColor = context.resources.getColor(R.color.timetable_event_bg_current)
        } else {
            Timber.w("Could not get proper color because could not cast %s activity to BaseActivityWithDrawer", context)
            textColor = context.resources.getColor(R.color.no_theme_text)
        }

        setTextColor(textColor)

        // Read after the colors, since applyFont needs both fontName and themed to be set.
        fontName = readCustomFont(context, attrs)

        applyFont(context)

        // read readability params and set if we should
        if (getReadabilityParam(context, attrs)) {
            val pref = PreferenceManager.getDefaultSharedPreferences(
                    context)

            // A missing preference falls back to "no", which clears the shadow.
            applyReadability(pref.getString(
                    "increase_readability",
                    "no")!!)
        }

    }

    /**
     * Each flag getter obtains and recycles its own TypedArray and defaults to false when the
     * attribute is absent.
     */
    private fun getThemedParam(context: Context, attrs: AttributeSet?): Boolean {
        val params = context
                .obtainStyledAttributes(attrs, R.styleable.EnhancedTextView)
        val themed = params.getBoolean(
                R.styleable.EnhancedTextView_themed, false)
        params.recycle()
        return themed
    }

    private fun getHighlightParam(context: Context, attrs: AttributeSet?): Boolean {
        val params = context
                .obtainStyledAttributes(attrs, R.styleable.EnhancedTextView)
        val highlight = params.getBoolean(
                R.styleable.EnhancedTextView_highlight, false)
        params.recycle()
        return highlight
    }

    private fun getReadabilityParam(context: Context,
                                    attrs: AttributeSet?): Boolean {

        // read the increase readability attr
        val params = context
                .obtainStyledAttributes(attrs, R.styleable.EnhancedTextView)
        val readable = params.getBoolean(

                R.styleable.EnhancedTextView_increaseReadability, false)
        params.recycle()

        return readable
    }

    private fun registerEventBus() {
        // Keyed on this, so KBus.unsubscribe(this) in unregisterEventBus removes it; the handler
        // re-applies only the font, not the color.
        KBus.subscribe<ThemeUpdatedEventBusEvent>(this
        ) {
            logBusEvent(it)
            applyFont(context)
        }
    }

    private fun clearShadow() {
        // A zero radius with a transparent color removes any existing shadow.
        setShadowLayer(0.0f, 0.0f, 0.0f, resources.getColor(R.color.transparent))
    }

    private fun unregisterEventBus() {
        KBus.unsubscribe(this)
    }

    /**
     * A null or empty fontName falls back to Roboto; the seasonal checks run afterwards and
     * override it, and if both seasonal checks pass, the second typeface is the one left.
     */
    private fun applyFont(context: Context) {
        if (fontName != null && !"".equals(fontName, ignoreCase = true)) {
            setCustomTypeface(fontName!!)
        } else {
            setCustomTypeface("Roboto-Regular.ttf")
        }

        val themeManager = AppThemeManager.getInstance(context)
        if (themed && themeManager.isHalloweenNightTheme()) {
            setCustomTypeface("BurtonNightmare-Regular.ttf")
        }

        if (themed && (themeManager.isChristmasTheme() || themeManager.isWinterFrostTheme())) {
            setCustomTypeface("Ruthie-Regular1.3.otf")
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        registerEventBus()
    }

    override fun onDetachedFromWindow() {
        unregisterEventBus()
        super.onDetachedFromWindow()
    }

    fun applyReadability(readability: String) {
        // Stays transparent for unrecognised values, so "xxl" still sets a shadow layer, just an
        // invisible one.
        var color = resources.getColor(R.color.transparent)

        if (readability.equals("no", ignoreCase = true)) {
            clearShadow()
        } else {
            if (readability.equals("xl", ignoreCase = true)) {
                color = resources.getColor(R.color.shadow_xl, null)
            } else if (readability.equals("l", ignoreCase = true)) {
                color = resources.getColor(R.color.shadow_l, null)
            } else if (readability.equals("m", ignoreCase = true)) {
                color = resources.getColor(R.color.shadow_m, null)
            } else if (readability.equals("s", ignoreCase = true)) {
                color = resources.getColor(R.color.shadow_s, null)
            } else if (readability.equals("xs", ignoreCase = true)) {
                color = resources.getColor(R.color.shadow_xs, null)
            }
            // Every non-"no" value gets the same radius 1.5 and offset 1,1; only the color varies.
            setShadowLayer(1.5f, 1.0f, 1.0f, color)
        }
    }

}
