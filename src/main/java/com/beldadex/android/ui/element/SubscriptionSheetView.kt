/*
 * Full-size subscription sheet that slides up over an activity's content, shows a loading, error
 * or pricing-options panel, and starts a purchase for the chosen product. Construction inflates
 * the layout, hides the view and starts loading products. show posts the slide-in animation, and
 * dismiss slides the sheet back down, removes it and posts a closed event. While attached it
 * listens on KBus: a load-completed event re-runs the load check, a load-failed event shows the
 * error panel, and a subscription update closes the sheet once the user is premium.
 */
package com.beldadex.android.ui.element

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.beldadex.android.util.analytics.Analytics
import com.beldadex.extensions.view.removeFromParent
import info.garrera.horoscope.HoroscopeApplication
import info.garrera.horoscope.R
import info.garrera.horoscope.databinding.SubsSheetBinding
import info.garrera.horoscope.eventbus.SubscriptionUpdatedBusEvent
import info.garrera.horoscope.eventbus.SubscriptionsLoadCompletedBusEvent
import info.garrera.horoscope.eventbus.SubscriptionsLoadFailedBusEvent
import info.garrera.horoscope.eventbus.SubscriptionsSheetClosedBusEvent
import info.garrera.horoscope.eventbus.logBusEvent
import info.garrera.horoscope.subscriptions.SubscriptionLevel
import info.garrera.horoscope.subscriptions.SubscriptionProduct
import info.garrera.horoscope.subscriptions.SubscriptionsManager
import info.garrera.horoscope.ui.dialogs.OverQuotaSubscriptionDialog
import info.garrera.rx.KBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The context must be an Activity, because buy casts it to one when starting a purchase.
 */
class SubscriptionSheetView(context: Context) : ConstraintLayout(context) {
  private lateinit var binding: SubsSheetBinding
  /**
   * Duration in milliseconds of both the slide-in and the slide-out animation.
   */
  private val animationDuration = 400L
  /**
   * Starts as UNDEFINED, which hides all three containers until loadSubscriptions picks LOADING or
   * LOADED.
   */
  private var loadState = SubscriptionsLoadState.UNDEFINED

  init {
    setupViewBinding()
    background = resources.getDrawable(R.drawable.subs_sheet_background, null)
    // Full size sheet with equal left, right and top margins
    val margin = resources.getDimension(R.dimen.subs_sheet_margin).toInt()
    layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
      leftMargin = margin
      rightMargin = margin
      topMargin = margin
    }
    initView()
    loadSubscriptions()
  }

  private fun setupViewBinding() {
    binding = SubsSheetBinding.inflate(LayoutInflater.from(context), this)
  }

  /**
   * Shows at most one of the error, loading and pricing containers, which sit at array indices 0,
   * 1 and 2, for the current loadState; UNDEFINED hides all three.
   */
  private fun updateContainerVisibility() {
    arrayOf(
        binding.errorContainer,
        binding.loadingContainer,
        binding.pricingOptionsContainer).apply {
      when (loadState) {
        SubscriptionsLoadState.UNDEFINED -> {
          this[0].visibility = View.GONE
          this[1].visibility = View.GONE
          this[2].visibility = View.GONE
        }
        SubscriptionsLoadState.LOADING -> {
          this[0].visibility = View.GONE
          this[1].visibility = View.VISIBLE
          this[2].visibility = View.GONE
        }
        SubscriptionsLoadState.LOADED -> {
          this[0].visibility = View.GONE
          this[1].visibility = View.GONE
          this[2].visibility = View.VISIBLE
        }
        SubscriptionsLoadState.FAILED -> {
          this[0].visibility = View.VISIBLE
          this[1].visibility = View.GONE
          this[2].visibility = View.GONE
        }
      }
    }
  }

  private fun loadSubscriptions() {
    val manager = SubscriptionsManager.getInstance(context)
    // With a cached product list the options are built at once. Otherwise the fetch runs on the
    // app thread pool, and its result comes back later as a KBus load-completed or load-failed
    // event, which calls this method again or calls showLoadFailure.
    if (manager.isCached()) {
      setSubscriptionsLoadState(SubscriptionsLoadState.LOADED)
      setupProducts()
    } else {
      setSubscriptionsLoadState(SubscriptionsLoadState.LOADING)
      HoroscopeApplication.threadPool().execute {
        fetchProducts()
      }
    }
  }

  private fun fetchProducts() {
    SubscriptionsManager.getInstance(context).loadSubscriptions()
  }

  private fun trackClick(p: String) {
    Analytics.trackEvent("subs_sheet", "click", p)
  }

  private fun trackProductLoadError(p: String) {
    Analytics.trackEvent("subs_sheet", "prod_load_err", p)
  }

  private fun trackState(p: String) {
    Analytics.trackEvent("subs_sheet", "state", p)
  }

  private fun registerEventBus() {
    KBus.subscribe<SubscriptionUpdatedBusEvent>(this) { event ->
      logBusEvent(event)
      // Only an update that leaves the user premium closes the sheet; any other update keeps it
      // open.
      if (SubscriptionsManager.getInstance(context).isPremium) {
        dismiss()
      }
    }

    KBus.subscribe<SubscriptionsLoadCompletedBusEvent>(this) { event ->
      logBusEvent(event)
      trackState("prod_loaded")
      // Re-enters loadSubscriptions, which builds the pricing options through the cached branch
      // once the manager reports a cache.
      loadSubscriptions()
    }

    KBus.subscribe<SubscriptionsLoadFailedBusEvent>(this) { event ->
      logBusEvent(event)
      trackState("prod_failed")
      showLoadFailure(event.error)
    }
  }

  private fun clearProducts() {
    // remove all products from the pricing options list
    binding.run {
      firstButtonLayout.removeAllViews()
    }
  }

  private fun setupDismissButton() = binding.imageView.setOnClickListener { onDismissClick() }

  private fun onDismissClick() {
    dismiss()
  }

  private fun setupProducts() {
    // Clearing first lets this run again after a later load-completed event without duplicating
    // options.
    clearProducts()
    // Products are sorted ascending by calculated level, but addPricingOption inserts each one at
    // index 0, so the layout shows the highest level first; levels 1, 2, 3 are added in that order
    // and appear as 3, 2, 1.
    SubscriptionsManager.getInstance(context)
        .products()
        .sortedWith(Comparator { o1, o2 ->
          val level1 = SubscriptionLevel.findBySkuID(o1.productId).calculatedLevel()
          val level2 = SubscriptionLevel.findBySkuID(o2.productId).calculatedLevel()
          compareValues(level1, level2)
        })
        .map { p -> SubscriptionProduct(context, p) }
        .forEach { addPricingOption(it) }
    trackState("prod_cached")
  }

  private fun initView() {
    // INVISIBLE rather than GONE keeps the sheet in layout, so it has a real height when animateIn
    // runs.
    visibility = View.INVISIBLE
    setupDismissButton()
  }

  private fun animateIn() {
    // Moves the view down by its own height, then animates it back up by the same amount. A 1200
    // px sheet starts 1200 px lower and rises over 400 ms after a 100 ms delay.
    val height = height.toFloat()
    y += height
    visibility = View.VISIBLE
    animate()
        .translationYBy(-height)
        .setDuration(animationDuration)
        .setStartDelay(100)
        .start()
  }

  private fun showLoadFailure(error: String) {
    binding.tertiaryTextView.text = error
    trackProductLoadError(error)
    setSubscriptionsLoadState(SubscriptionsLoadState.FAILED)
  }

  private fun unregisterEventBus() {
    KBus.unsubscribe(this)
  }

  private fun setSubscriptionsLoadState(newState: SubscriptionsLoadState) {
    // Every state change goes through here, so the stored state and the visible container stay in
    // step.
    loadState = newState
    updateContainerVisibility()
  }

  private fun addPricingOption(product: SubscriptionProduct) {
    val pricingOption = PricingOptionView(context)
        .bindProduct(product).also {
          binding.firstButtonLayout.addView(it, 0)
        }
    pricingOption.getBuyActionView()
        .setOnClickListener { onBuyClick(product) }
  }

  private fun onBuyClick(product: SubscriptionProduct) {
    buy(product)
  }

  private fun buy(product: SubscriptionProduct) {
    trackClick(product.productId)
    /**
     * buyCompletionAction will buy the subscription
     */
    val buyCompletionAction: () -> Unit = {
      SubscriptionsManager.getInstance(context).buy(product, context as Activity)
    }
    // A positive over-quota count hands buyCompletionAction to a confirmation dialog; a count of
    // zero or less buys at once.
    if (product.favoritesOverQuota > 0) {
      val msg = "${product.title} subscription is not enough to store all of your favorites. You will still be ${product.favoritesOverQuota} favorites over and won't be able to add new ones. Do you want to buy ${product.title} anyway? You can upgrade later."
      OverQuotaSubscriptionDialog(context, msg, buyCompletionAction).show()
    } else {
      buyCompletionAction.invoke()
    }
  }

  fun dismiss() {
    val height = height.toFloat()
    // The animation is started from the main dispatcher, so dismiss can be called from a bus
    // callback on any thread. The height is read before launching.
    CoroutineScope(Dispatchers.Main).launch {
      animate()
          .translationYBy(height)
          .setDuration(animationDuration)
          .withEndAction {
            // Removal and the closed event wait until the slide-down finishes.
            removeFromParent()
            KBus.post(SubscriptionsSheetClosedBusEvent())
          }.start()
    }
    trackState("dismiss")
  }

  fun setTitleText(text: String) = apply {
    binding.enhancedTextView.text = text
  }

  fun setBodyText(text: String) = apply {
    binding.titleTextView.text = text
  }

  fun show() {
    // Animate in once the view has been laid out
    this.post {
      animateIn()
    }
    trackState("activated")
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // Subscriptions are keyed by this view: they are added on attach and dropped on detach, so the
    // listeners follow window attachment.
    registerEventBus()
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    unregisterEventBus()
  }

  companion object {
    /**
     * Adds a sheet with this title and text over the activity's content and slides it in.
     */
    fun show(activity: Activity, title: SubsSheetTitle, subtitle: SubsSheetSubtitle): SubscriptionSheetView =
        SubscriptionSheetView(activity).apply {
          setTitleText(title.getText())
          setBodyText(subtitle.getText())
          // Adding the sheet to android.R.id.content places it over the activity's content. show
          // is called after adding, so the posted animation runs after layout.
          activity.findViewById<ViewGroup>(android.R.id.content).addView(this)
          show()
        }
  }
}
