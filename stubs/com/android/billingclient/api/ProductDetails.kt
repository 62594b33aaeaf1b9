// Stand-in for Play Billing's ProductDetails (com.android.billingclient:billing); see
// BillingClient.kt. A subscription with one offer of one price.
package com.android.billingclient.api

class ProductDetails internal constructor(val productId: String, val name: String, price: String) {
    val subscriptionOfferDetails: List<SubscriptionOfferDetails>? =
        listOf(SubscriptionOfferDetails("$productId.offer", PricingPhases(listOf(PricingPhase(price)))))

    class SubscriptionOfferDetails(val offerToken: String, val pricingPhases: PricingPhases)

    class PricingPhases(val pricingPhaseList: List<PricingPhase>)

    class PricingPhase(val formattedPrice: String)
}
