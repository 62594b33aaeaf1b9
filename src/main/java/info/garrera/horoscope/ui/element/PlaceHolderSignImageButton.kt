/*
 * Shows either a chosen sign's icon or, while no sign is set, a dashed empty circle in the current
 * theme's main color with a visible text hint. setSignImage switches between these two states and
 * records the sign, so isSignEmpty and getSign reflect the last value passed to it or to setSign.
 * The constructor inflates the binding, starts in the empty state, then applies the optional text
 * attribute to the hint.
 */
package info.garrera.horoscope.ui.element

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import info.garrera.horoscope.R
import info.garrera.horoscope.activity.BaseActivity
import info.garrera.horoscope.databinding.CompatibilityPlaceholderBinding

open class PlaceHolderSignImageButton: FrameLayout {

    private val binding: CompatibilityPlaceholderBinding

    private var sign: String? = null

    private fun hideTextHint() = setTextHintVisibility(View.INVISIBLE)
    private fun showTextHint() = setTextHintVisibility(View.VISIBLE)
    private fun setTextHintVisibility(visibility: Int) {
        binding.text.visibility = visibility
    }

    val isSignEmpty: Boolean
        get() = sign == null

    fun getSign() = sign

    /**
     * Only the stored value changes here; the icon and hint stay as they are, unlike setSignImage.
     */
    protected fun setSign(newSign: String?){
        sign = newSign
    }

    fun setSignImage(sign: String?) {
        // A non-null sign is lowercased before the icon lookup, so "Leo" asks the icon for "leo",
        // and the hint is hidden.
        sign?.let {
            binding.icon.setSignImage(it.lowercase())
            hideTextHint()
        } ?: run {
            // A null sign draws the placeholder: the outline ring gets a solid stroke and the fill
            // ring a dashed one whose dash and gap both equal dash_length, both circle_border_size
            // wide in the theme's main color.
            val background = resources.getDrawable(R.drawable.circle_empty_empty)
            val layerDrawable = background as LayerDrawable
            val outlineRing = layerDrawable.findDrawableByLayerId(R.id.ring_outline) as GradientDrawable
            outlineRing.setStroke(
                    resources.getDimension(R.dimen.circle_border_size).toInt(), BaseActivity.currentTheme().mainColor())

            val fillRing = layerDrawable.findDrawableByLayerId(R.id.ring_fill) as GradientDrawable
            fillRing.setStroke(
                    resources.getDimension(R.dimen.circle_border_size).toInt(),
                    BaseActivity.currentTheme().mainColor(),
                    resources.getDimension(R.dimen.dash_length),
                    resources.getDimension(R.dimen.dash_length))

            binding.icon.setImageDrawable(layerDrawable)
            showTextHint()
        }

        // Stored as given, not lowercased, so getSign returns the caller's casing.
        this.sign = sign
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

        val inflater = LayoutInflater.from(context)
        binding = CompatibilityPlaceholderBinding.inflate(inflater, this)

        // Starts in the empty state before attributes are read, so a fresh view shows the dashed
        // circle and the hint.
        setSignImage(null)

        // The hint text changes only when the text attribute is present; the typed array is
        // recycled after that single read.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PlaceHolderSignImageButton)
        typedArray.getString(R.styleable.PlaceHolderSignImageButton_text)?.let { text ->
            binding.text.text = text
        }
        typedArray.recycle()
    }
}
