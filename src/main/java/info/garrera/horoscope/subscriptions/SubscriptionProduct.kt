package info.garrera.horoscope.subscriptions

import android.content.Context
import com.android.billingclient.api.ProductDetails
import info.garrera.horoscope.favorites.FavoritesStorage

/**
 * A subscription product as the paywall sheet offers it to this user.
 */
class SubscriptionProduct(context: Context, val productDetails: ProductDetails) {
    private val manager = SubscriptionsManager.getInstance(context)
    private val level = SubscriptionLevel.findBySkuID(productDetails.productId)
    private val offer = productDetails.subscriptionOfferDetails?.firstOrNull()

    val productId: String = productDetails.productId

    val title: String = productDetails.name

    val offerToken: String = offer?.offerToken ?: ""

    /**
     * How many of the user's favorites this subscription's quota leaves over; 0 when they fit.
     */
    val favoritesOverQuota: Int
        get() = (FavoritesStorage.getFavoritesCount() - level.favoritesQuota()).coerceAtLeast(0)

    /**
     * The user's current subscription can't be bought again.
     */
    fun isPurchasable(): Boolean = level.calculatedLevel() != manager.subscriptionLevel()

    fun getPrice(): String = offer?.pricingPhases?.pricingPhaseList?.firstOrNull()?.formattedPrice ?: ""

    fun getSubtitle(): CharSequence {
        val favorites = if (level.favoritesQuota() >= 5000) "Unlimited" else "${level.favoritesQuota()}"
        return "$title: $favorites favorites • ${level.pastDays} past days • notes up to ${level.noteSizeLimit} characters"
    }

    fun getButtonText(): String = when {
        !isPurchasable() -> "Current plan"
        manager.subscriptionLevel() > 0 -> "Switch"
        else -> "Subscribe"
    }

    /**
     * The largest subscription is marked.
     */
    fun getBadgeText(): String? = if (level == SubscriptionLevel.values().last()) "Best value" else null

    fun hasPriceTitle(): Boolean = getPrice().isNotEmpty()
}
