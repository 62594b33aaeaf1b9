// Stand-in for Google Play Billing (com.android.billingclient:billing), a billing service that is
// not rebuilt here. It answers unpaid: the account owns no purchase and no purchase flow can pay.
// Its own small catalogue lists the app's subscription products so they can be shown. Only a
// test's own call (addOwnedPurchase) gives the account a purchase, which the app still validates.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.WeakHashMap

class BillingResult(val responseCode: Int, val debugMessage: String = "")

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?)
}

fun interface AcknowledgePurchaseResponseListener {
    fun onAcknowledgePurchaseResponse(billingResult: BillingResult)
}

fun interface ProductDetailsResponseListener {
    fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: MutableList<ProductDetails>)
}

class BillingClient private constructor(
    private val context: Context,
    private val purchasesListener: PurchasesUpdatedListener,
) {
    private val main = Handler(Looper.getMainLooper())

    var isReady = false
        private set

    /** Connects at once; the listener hears of it on the main thread, as from the real service. */
    fun startConnection(listener: BillingClientStateListener) {
        isReady = true
        main.post { listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK)) }
    }

    fun isFeatureSupported(feature: String) =
        BillingResult(if (isReady) BillingResponseCode.OK else BillingResponseCode.SERVICE_DISCONNECTED)

    fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
        val details = params.productList.mapNotNull { product ->
            catalogue[product.productId]?.let { (name, price) -> ProductDetails(product.productId, name, price) }
        }.toMutableList()
        main.post { listener.onProductDetailsResponse(BillingResult(BillingResponseCode.OK), details) }
    }

    fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        main.post { listener.onAcknowledgePurchaseResponse(BillingResult(BillingResponseCode.OK)) }
    }

    /** Nothing can be paid here, so every purchase flow ends unpaid. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        val result = BillingResult(BillingResponseCode.BILLING_UNAVAILABLE, "Payments are not available")
        main.post { purchasesListener.onPurchasesUpdated(result, null) }
        return result
    }

    internal fun ownedPurchases(): List<Purchase> = synchronized(owned) { owned[context.applicationContext]?.toList() ?: emptyList() }

    class Builder internal constructor(private val context: Context) {
        private lateinit var listener: PurchasesUpdatedListener

        fun enablePendingPurchases() = this

        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }

        fun build() = BillingClient(context, listener)
    }

    object BillingResponseCode {
        const val SERVICE_DISCONNECTED = -1
        const val OK = 0
        const val BILLING_UNAVAILABLE = 3
    }

    object ProductType {
        const val SUBS = "subs"
    }

    object FeatureType {
        const val SUBSCRIPTIONS = "subscriptions"
    }

    companion object {
        /** Product id to name and price: the subscriptions the app's store listing offers. */
        private val catalogue = mapOf(
            "sub2022.flex.s" to ("Small" to "$0.99"),
            "sub202.flex.m" to ("Medium" to "$1.99"),
            "sub2022.flex.l" to ("Large" to "$2.99"),
        )

        /** Owned purchases per application, so each test's application starts with none. */
        private val owned = WeakHashMap<Context, MutableList<Purchase>>()

        @JvmStatic
        fun newBuilder(context: Context) = Builder(context)

        /** For tests only: the account of this application now owns the purchase. */
        fun addOwnedPurchase(context: Context, purchase: Purchase) {
            synchronized(owned) { owned.getOrPut(context.applicationContext) { mutableListOf() } += purchase }
        }
    }
}
