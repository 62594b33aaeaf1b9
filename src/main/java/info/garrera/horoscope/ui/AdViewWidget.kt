/*
 * Hosts a banner ad with a small "Ad" label and, for some users, a delayed dismiss button that
 * opens the ad-removal subscription sheet. Remote settings under "banners_dismiss" are read once,
 * when the widget is built, and set both the button delay and the gate that decides whether the
 * button appears. Callers put the ad view into adViewContainer and then call showAd. clearAd
 * empties the container and cancels any pending reveal through the shared dismissHandler.
 */
package info.garrera.horoscope.ui

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import com.beldadex.android.ui.element.EnhancedTextView
import com.beldadex.android.ui.element.SubsSheetSubtitle
import com.beldadex.android.ui.element.SubsSheetTitle
import com.beldadex.android.util.FirRC
import com.beldadex.android.util.StringMap
import com.beldadex.extensions.rollChance
import com.beldadex.extensions.view.showAndFadeIn
import com.beldadex.lib.usagemanager.AdvancedUsageTracker

import info.garrera.horoscope.R
import info.garrera.horoscope.activity.BaseActivity
import info.garrera.horoscope.databinding.AdBannerWidgetBinding

class AdViewWidget @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
): FrameLayout(ctx, attrs, defStyle) {

    private val settings: StringMap = FirRC.getInstance(context).getStringMap("banners_dismiss")
    /**
     * "close_delay" is in seconds and is turned into milliseconds, so the default 3.0 gives 3000
     * and 1.5 gives 1500.
     */
    private val dismissDelayMillis = (settings.getDouble("close_delay", 3.0) * 1000).toLong()
    /**
     * Gives the usage day count that shouldShowAd compares against its threshold.
     */
    private val usageTracker = AdvancedUsageTracker(context, "daily")

    private val binding = AdBannerWidgetBinding.inflate(LayoutInflater.from(ctx), this)
    /**
     * Posts on the main looper, so the delayed reveal touches the view on the UI thread.
     */
    private val dismissHandler = Handler(ctx.mainLooper)

    val adViewContainer: ViewGroup
        get() = binding.adviewContainer

    /**
     * The label is added on every call, even when the dismiss button is not scheduled.
     */
    fun showAd(adUnit: String?) {
        showAdLabel(adUnit)
        if (shouldShowAd()) {
            scheduleDismissButton(dismissDelayMillis)
        }
    }

    fun clearAd() {
        adViewContainer.removeAllViews()
        // Cancels any pending reveal, so a cleared widget never shows the button later.
        dismissHandler.removeCallbacksAndMessages(null)
        dismissButton.visibility = View.GONE
    }

    private fun scheduleDismissButton(delayMillis: Long) {
        dismissButton.setOnClickListener(this::onDismissClicked)
        // INVISIBLE keeps the button's layout space while it waits to be revealed.
        dismissButton.visibility = View.INVISIBLE
        dismissHandler.postDelayed({ animateDismissButton() }, delayMillis)
    }

    private fun onDismissClicked(v: View) {
        // The cast requires the widget to sit inside a BaseActivity; any other host throws
        // ClassCastException.
        dismissButton.visibility = View.INVISIBLE
        (context as BaseActivity).showSubscriptionSheet(SubsSheetTitle.DEFAULT, SubsSheetSubtitle.AD_REMOVAL)
    }

    private fun animateDismissButton() {
        dismissButton.visibility = View.VISIBLE
        // The button starts small and turned to -90 degrees, and grows to full size as it fades
        // in.
        dismissButton.scaleX = 0.2f
        dismissButton.scaleY = 0.2f
        dismissButton.rotation = -90f
        dismissButton.animate()
            .scaleX(1f)
            .scaleY(1f)
            .alphaBy(1f)
            .withEndAction(this::rotateDismissButton)
            .start()
    }

    /**
     * Runs when the grow animation ends and turns the button from -90 to 90 degrees.
     */
    private fun rotateDismissButton() {
        dismissButton.animate()
            .rotation(90f)
            .start()
    }

    private val dismissButton: ImageView get() = binding.adviewDismiss
    private fun showAdLabel(adUnit: String?) {
        val padding  = resources.getDimension(R.dimen.rm_padding).toInt()
        val textView = EnhancedTextView(context)
            .setTextContent("Ad")
            .setTextSizeUnit(TypedValue.COMPLEX_UNIT_SP, 11f)
            .setColor(resources.getColor(R.color.greyDate))
            .setPaddings(padding, 0, 0, 0)

        binding.adviewContainer.addView(textView)
        textView.showAndFadeIn(600L)
    }

    private fun shouldShowAd(): Boolean {
        val allowAfterDays = settings.getInt("active_after_days_of_usage", 3)
        // The comparison is strict, so with the default of 3 the user needs at least 4 days of
        // usage.
        val showAdEnoughUsage = usageTracker.daysOfUsage() > allowAfterDays
        val chanceToShow = settings.getDouble("enabled", 0.75)
        return showAdEnoughUsage && chanceToShow.rollChance()
    }

}
