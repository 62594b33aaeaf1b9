/*
 * A custom FrameLayout that inflates its banner layout into itself and exposes adviewContainer,
 * where callers add ad views. showAd adds a small "Ad" text label to that container, indented on
 * the left by spacing_2x, and fades it in over 600 ms. clearAds empties the container, which
 * removes the label and any ad views together.
 */
package info.garrera.horoscope.ui

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.beldadex.android.ui.element.BaseTextView
import com.beldadex.android.ui.element.EnhancedTextView
import com.beldadex.lib.usagemanager.AdvancedUsageTracker
import databinding.AdBannerWidgetBinding
import info.garrera.horoscope.R
import viewutils.fadeIn

class AdBannerWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val usageTracker = AdvancedUsageTracker(context, "daily")
    /**
     * Inflating with this widget as root attaches the layout at once, so adviewContainer is ready
     * as soon as construction ends.
     */
    private val adBannerWidgetBinding = AdBannerWidgetBinding.inflate(LayoutInflater.from(context), this)

    private fun addAdLabel(label: String) {
        // Add 'Ad' label
        val labelSize = resources.getDimension(R.dimen.spacing_2x).toInt()
        val adLabel: BaseTextView = EnhancedTextView(context)
            .withText("Ad")
            .withTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
            .withTextColor(resources.getColor(R.color.xslate_400))
            .withPadding(labelSize, 0, 0, 0)
        adBannerWidgetBinding.adviewContainer.addView(adLabel)
        adLabel.fadeIn(600L)
    }

    fun showAd(label: String) {
        addAdLabel(label)
    }

    fun clearAds() {
        getAdViewContainer().removeAllViews()
    }

    fun getAdViewContainer(): ViewGroup = adBannerWidgetBinding.adviewContainer
}
