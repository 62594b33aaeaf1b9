/*
 * A base text view. It sets a typeface from the customFont attribute, or Roboto-Regular when none
 * is given. It reads the font size preference once at construction. Clicks that the rapid-click
 * blocker flags are swallowed. Most setters return the view, so calls chain. applyAttributes is an
 * open hook that reads android:textSize, and subclasses may override it.
 */
package com.beldadex.android.ui.element

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import com.beldadex.android.ui.utils.TypeFaceCache
import com.beldadex.android.util.streaming.StringUtils
import info.garrera.horoscope.R
import info.garrera.horoscope.appsettings.PrefHandler
import info.garrera.horoscope.ui.RapidClickBlocker
import timber.log.Timber

open class BaseTextView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {

    /**
     * RapidClickBlocker
     */
    private val clickBlocker: RapidClickBlocker = RapidClickBlocker(600)
    /**
     * fontSize is assigned once in the init block from PrefHandler. A later change to the
     * preference does not reach a view that already exists.
     */
    protected val fontSize: Float

    protected fun readCustomFont(context: Context, attrs: AttributeSet?): String? {
        // Returns null when customFont is unset. The TypedArray is recycled before the value is
        // returned.
        val textA: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.EnhancedTextView)
        val customTypeface = textA.getString(R.styleable.EnhancedTextView_customFont)
        textA.recycle()
        return customTypeface
    }

    protected open fun applyAttributes(context: Context, attrs: AttributeSet?) {
        val textSizeAttr = intArrayOf(android.R.attr.textSize)
        val typedArray = context.obtainStyledAttributes(attrs, textSizeAttr)
        // -1 marks that no textSize was given. For example, "16sp" at a scaled density of 2
        // arrives as 32 and is applied in raw pixels.
        val textSize = typedArray.getDimensionPixelSize(0, -1).toFloat()
        if (textSize != -1f) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }

        // Recycle
        typedArray.recycle()
    }

    open val plainText: String?
        get() = super.getText().toString()

    fun setColor(color: Int): BaseTextView {
        setTextColor(color)
        return this
    }

    protected fun setCustomTypeface(customTypeFace: String): BaseTextView {
        var fontFile = customTypeFace
        // A bare name gets ".ttf" appended, so "Roboto-Regular" becomes "Roboto-Regular.ttf".
        // Names that already end in .ttf or .otf are left unchanged.
        if (!fontFile.endsWith(".ttf") && !fontFile.endsWith(".otf")) {
            fontFile = "$fontFile.ttf"
        }
        try {
            typeface = TypeFaceCache.getTypeface(context.assets, fontFile)
        } catch (e: Exception) {
            Timber.e(e, "Error getting typeface.")
        }
        return this
    }

    fun setPaddings(
            paddingLeft: Int,
            paddingTop: Int,
            paddingRight: Int,
            paddingBottom: Int
    ): BaseTextView {
        setPadding(
                paddingLeft,
                paddingTop,
                paddingRight,
                paddingBottom
        )
        return this
    }

    fun setTextSizeUnit(unit: Int, size: Float): BaseTextView {
        setTextSize(unit, size)
        return this
    }

    fun setTextContent(text: String): BaseTextView {
        setText(text)
        return this
    }

    override fun performClick(): Boolean {
        // When the blocker reports a rapid click, no click listener runs and false is returned.
        if (clickBlocker.isRapidClick()) {
            return false
        }
        return super.performClick()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Only disabling changes the color. Re-enabling keeps the dimmed color until a caller sets
        // another.
        if (!enabled) {
            setTextColor(context.resources.getColor(R.color.whiteSeventyPercent))
        }
    }

    open fun setText(text: String?) {
        super.setText(text)
    }


    init {
        // When hasValue rejects the attribute, the default Roboto-Regular.ttf asset is loaded
        // instead.
        var customTypeface = readCustomFont(context, attrs)
        if (StringUtils.hasValue(customTypeface)) {
            setCustomTypeface(customTypeface!!)
        } else {
            customTypeface = "Roboto-Regular.ttf"
            setCustomTypeface(customTypeface)
        }
        val prefs: PrefHandler = PrefHandler.getInstance(context)
        fontSize = prefs.fontSize
    }
}
