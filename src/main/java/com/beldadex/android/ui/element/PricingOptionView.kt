/*
 * A single pricing card that inflates its layout on creation. bindProduct copies a subscription
 * product's price, subtitle, button text, optional badge and optional price title into the card.
 * The product's purchasable flag sets the view's enabled state, and that state is then copied to
 * each child so they all render alike.
 */
package com.beldadex.android.ui.element

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import info.garrera.horoscope.databinding.PricingOptionBinding
import info.garrera.horoscope.subscriptions.SubscriptionProduct

class PricingOptionView(context: Context) : FrameLayout(context, null) {

    private val binding : PricingOptionBinding

    init {
        binding = PricingOptionBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    fun bindProduct(product: SubscriptionProduct): PricingOptionView {
        isEnabled = product.isPurchasable()

        binding.price.text = product.getPrice()
        binding.price.isEnabled = isEnabled

        binding.subtitle.text = product.getSubtitle().toString()
        binding.subtitle.isEnabled = isEnabled

        binding.buyButton.text = product.getButtonText()
        binding.buyButton.isEnabled = isEnabled

        // The badge appears only when the product has badge text and is also purchasable.
        product.getBadgeText()?.let { badge ->
            if (isEnabled) {
                binding.badge.visibility = View.VISIBLE
                binding.badge.text = badge
            }
        }

        if (product.hasPriceTitle()) {
            binding.priceTitle.visibility = View.VISIBLE
            binding.priceTitle.isEnabled = isEnabled
        }

        return this
    }

    /**
     * Exposes the buy button so the caller can attach the purchase click handling.
     */
    fun getBuyActionView(): View = binding.buyButton
}
