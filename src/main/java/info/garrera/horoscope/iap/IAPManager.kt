/*
 * Connects to the Play Billing service for subscriptions, loads product details, checks existing
 * and new purchases, and starts the purchase flow. Building the object creates the client and
 * starts a connection, and a successful setup then runs loadProducts and validatePurchasesLocally,
 * which report back through the listener. Purchases from a billing flow arrive in
 * onPurchasesUpdated; they are filtered by state and local validation, reported as SKU strings,
 * acknowledged, and then logged and passed on one by one on the IO dispatcher. productDetails is
 * replaced on each successful load, and the companion purchaseToken is written by
 * validatePurchasesLocally and read by launchPurchaseFlow.
 */
package info.garrera.horoscope.iap

import android.app.Activity
import android.content.Context
import androidx.annotation.UiThread
import androidx.annotation.WorkerThread
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync
import com.beldadex.android.util.ExceptionTag
import com.beldadex.android.util.FirRC
import com.beldadex.android.util.RemoteLogger
import com.beldadex.android.util.analytics.Analytics
import com.beldadex.util.PurchaseValidationFailureReporter
import info.garrera.horoscope.eventbus.SubscriptionUpdatedBusEvent
import info.garrera.horoscope.login.FirAuth
import info.garrera.horoscope.subscriptions.SubscriptionProduct
import info.garrera.horoscope.subscriptions.TransactionType
import info.garrera.rx.KBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Acts as both the purchase listener and the connection-state listener of its own billing client,
 * so every billing callback comes back into this class.
 */
class IAPManager(
    private val context: Context,
    private val listener: IAPManagerListener,
    private val storage: IAPManagerStorage,
) : PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * Assigned in initBillingClient from init, before reconnectIfNeeded reads isReady; calling
     * reconnectIfNeeded first would throw UninitializedPropertyAccessException.
     */
    private lateinit var billingClient: BillingClient

    /**
     * Space-separated fallback product ids, used by loadProducts only when the remote value is
     * empty.
     */
    private val skus = "sub2022.flex.s sub202.flex.m sub2022.flex.l"

    /**
     * Empty until the first successful product query; each later successful query replaces it as a
     * whole.
     */
    private var productDetails: MutableList<ProductDetails> = mutableListOf()

    init {
        // Order matters: the client must exist before its readiness is checked and a connection is
        // started.
        initBillingClient()
        reconnectIfNeeded()
    }

    private suspend fun handleTransaction(
        transactionType: TransactionType,
        purchase: Purchase,
    ) {
    }

    /**
     * Returns null when the subscription feature check fails, which also triggers a reconnect on
     * SERVICE_DISCONNECTED; otherwise it suspends on the ktx queryPurchasesAsync extension and
     * returns its purchase list, which may be empty.
     */
    @WorkerThread
    private suspend fun requestPurchases(): List<Purchase>? {
        if (!isSubscriptionSupported()) {
            return null
        }
        val queryPurchasesParams = QueryPurchasesParams.newBuilder().setProductType("subs").build()
        val purchasesResult = billingClient.queryPurchasesAsync(queryPurchasesParams).purchasesList
        return purchasesResult
    }

    private fun initBillingClient() {
        // Registering this as listener routes every billing-flow result to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(context).enablePendingPurchases().setListener(this).build()
    }

    /**
     * Already-acknowledged purchases are skipped; a failed acknowledgement is logged remotely and
     * with Timber, but it is not retried and the listener is not told.
     */
    private fun acknowledgePurchase(purchase: Purchase) {
        if (purchase.isAcknowledged) {
            Timber.d("IAP -> Purchase %s already acknowledged", purchase.products)
            return
        }
        val params =
            AcknowledgePurchaseParams
                .newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
        billingClient.acknowledgePurchase(params) { billingResult ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                Timber.d("IAP -> Purchase %s successfully acknowledged", purchase.products)
            } else {
                RemoteLogger.logWithDetails(
                    ExceptionTag.IAP,
                    "Couldn't acknowledge purchase " + "sku=${purchase.products}, orderId=${purchase.orderId}",
                    billingResult.debugMessage,
                )
                Timber.d(
                    "IAP -> Couldn't acknowledge purchase %s: %s",
                    purchase.products,
                    billingResult.debugMessage,
                )
            }
        }
    }

    /**
     * Returns true when a connection attempt was started; the outcome arrives later in
     * onBillingSetupFinished, and the callers here ignore the return value.
     */
    @UiThread
    private fun reconnectIfNeeded(): Boolean {
        if (!billingClient.isReady) {
            billingClient.startConnection(this)
            return true
        }
        return false
    }

    /**
     * Produces one SUBS product entry per id, in input order; duplicate ids are kept as separate
     * entries.
     */
    private fun buildProductList(skuList: List<String>): List<QueryProductDetailsParams.Product> {
        val result = mutableListOf<QueryProductDetailsParams.Product>()
        skuList.forEach {
            val product =
                QueryProductDetailsParams.Product
                    .newBuilder()
                    .setProductId(it)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            result += product
        }
        return result
    }

    /**
     * Tells the listener about the error and records a "failed" analytics event whose product
     * label is empty, because no purchase is passed.
     */
    private fun onPurchasesFailed(message: String) {
        Timber.d("IAP -> Purchases Failed: %s", message)
        listener.onPurchaseError(message)
        logAnalytics("failed", null)
    }

    /**
     * Runs in a new Default-dispatcher scope that is not tied to any lifecycle, so the caller
     * returns before validation, listener calls or acknowledgement happen.
     */
    private fun handlePurchasesSucceeded(purchases: List<Purchase>) {
        CoroutineScope(Dispatchers.Default).launch {
            // Keeps only PURCHASED purchases that pass local validation, logs each one, and pairs
            // each with the transaction type stored under its products joined by spaces; a single
            // product "x" is looked up as "x".
            val validatedPurchases =
                purchases
                    .filter { purchase ->
                        isPurchased(purchase) && isPurchaseValid(purchase)
                    }.also { filteredPurchases ->
                        filteredPurchases.forEach { purchase ->
                            Timber.d("IAP -> Purchased: SKU=%s \t orderID=%s \t", purchase.products, purchase.orderId)
                            Timber.d("IAP -> Purchased: JSON=%s", purchase.toString())
                        }
                    }.map { purchase ->
                        val type = storage.getTransactionType(purchase.products.joinToString(" "))
                        (type to purchase)
                    }

            // Each entry is the joined product list of one purchase, so a purchase of products a
            // and b gives the single string "a b"; validatePurchasesLocally instead gives the
            // separate ids a and b.
            val purchasedSkus =
                validatedPurchases
                    .map { purchase ->
                        purchase.second
                            .products
                            .joinToString(" ")
                    }.toSet()

            // Called on a Default-dispatcher thread, not the main thread.
            listener.onPurchasesUpdated(purchasedSkus)

            // Acknowledge purchases
            validatedPurchases.forEach { (_, purchase) -> acknowledgePurchase(purchase) }

            // Process purchases
            withContext(Dispatchers.IO) {
                // Purchases are handled one after another, each logging its "purchased" event
                // before its transaction is handled.
                validatedPurchases.forEach { (type, purchase) ->
                    logAnalytics("purchased", purchase)
                    handleTransaction(type, purchase)
                }
            }
        }
    }

    /**
     * Pending and unspecified purchases count as not purchased, so they are neither reported nor
     * acknowledged.
     */
    private fun isPurchased(purchase: Purchase) = purchase.purchaseState == Purchase.PurchaseState.PURCHASED

    /**
     * The validator returns null for a valid purchase or an error object; an error is logged and
     * reported, and the function returns false.
     */
    private suspend fun isPurchaseValid(purchase: Purchase): Boolean {
        val result = LocalPurchaseValidator.validatePurchase(purchase)
        result?.let { error ->
            Timber.d("IAP -> Purchase ${purchase} with products: ${purchase.products} has validation error: ${error.message}")
            PurchaseValidationFailureReporter(error.message).send()
        } ?: run {
            Timber.d("IAP -> Purchase ${purchase} with products: ${purchase.products} is valid")
            return true
        }
        return false
    }

    /**
     * On SERVICE_DISCONNECTED it starts a reconnect and still returns false, so the current call
     * gives up; a later successful setup runs loadProducts and validatePurchasesLocally again.
     */
    private fun isSubscriptionSupported(): Boolean {
        val result = billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
        when (result.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                return true
            }
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                reconnectIfNeeded()
            }

            else -> {
                Timber.d("IAP -> Subscriptions are not supported: %s", result.debugMessage)
            }
        }
        return false
    }

    private fun logAnalytics(
        eventName: String,
        purchase: Purchase?,
    ) {
        // The product label is the purchase's products joined by spaces, or empty when no purchase
        // is given.
        Analytics.trackEvent("purchase", eventName, purchase?.products?.joinToString(" ") ?: "")
    }

    //-------------------------------------------------------------------------------------------
    // Region: PUBLIC
    //-------------------------------------------------------------------------------------------

    fun loadProducts() {
        // An unsupported or disconnected client makes the listener show an update hint, even when
        // the cause is only a dropped connection.
        if (!isSubscriptionSupported()) {
            listener.onPurchaseFailed("Subscriptions are not supported. Please try updating Google Services.")
            return
        }

        // Reads the product ids from remote config; an empty value is reported remotely, and the
        // built-in list in the skus field is used instead.
        val skus = FirRC.getInstance(context).getString("iap_SKUs")
        if (skus.isEmpty()) {
            RemoteLogger.log(ExceptionTag.IAP, "IAP -> Fir-RC iap_SKUs key is empty")
        }
        val basicSkus = skus.ifEmpty { this.skus }
        // Splits on single whitespace characters after trimming, so "a b c" yields three ids.
        val skuList = basicSkus.trim().split(Regex("\\s"))
        Timber.d("IAP -> Requesting %d products", skuList.size)

        val productList = buildProductList(skuList)
        val queryProductDetailsParams =
            QueryProductDetailsParams
                .newBuilder()
                .setProductList(productList)
                .build()

        // On disconnect it only reconnects, and the successful setup then calls loadProducts
        // again; onBillingReady fires only after the new details are stored.
        billingClient.queryProductDetailsAsync(queryProductDetailsParams) { billingResult, productDetailsList ->
            when (billingResult.responseCode) {
                BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                    reconnectIfNeeded()
                }
                BillingClient.BillingResponseCode.OK -> {
                    productDetails = productDetailsList
                    listener.onBillingReady()
                    Timber.d("IAP -> Loaded %d products", productDetails.size)
                }
                else -> {
                    listener.onPurchaseFailed("Subscriptions could not be loaded. Please check your internet connection")
                    Timber.d("IAP -> Couldn't load products: %s", billingResult.debugMessage)
                }
            }
        }
    }

    /**
     * Returns silently when the client is not ready; onBillingSetupFinished calls it again once a
     * connection succeeds.
     */
    fun validatePurchasesLocally() {
        if (!billingClient.isReady) {
            Timber.d("IAP -> Billing client is not ready")
            return
        }
        Timber.d("IAP -> Local Validation Started")
        CoroutineScope(Dispatchers.Default).launch {
            // Both a null result (subscriptions unsupported) and an empty list are reported as an
            // empty SKU set.
            val purchases = withContext(Dispatchers.IO) { requestPurchases() }
            if (purchases.isNullOrEmpty()) {
                Timber.d("IAP -> No Purchases")
                listener.onSkusFetched(emptySet())
                return@launch
            }

            // Unlike handlePurchasesSucceeded, this loop does not check purchase state and
            // acknowledges nothing.
            val validPurchases = mutableListOf<Purchase>()
            for (purchase in purchases) {
                if (isPurchaseValid(purchase)) {
                    validPurchases.add(purchase)
                }
            }

            // Flattens all products of the valid purchases into a set of single ids, so ids shared
            // by purchases appear once.
            val skuList = validPurchases.flatMap { purchase -> purchase.products }.toSet()
            Timber.d("IAP -> Valid purchases: $skuList")
            // After the listener is called, each valid purchase overwrites the companion
            // purchaseToken in turn, so the last one wins; with no valid purchases the previous
            // token stays.
            listener.onSkusFetched(skuList)

            // get purchase token
            validPurchases.forEach { purchase ->
                purchaseToken = purchase.purchaseToken
            }
        }
    }

    // -------------------------------------------------------------------------------------------
    // Subclass: PurchasesUpdatedListener
    // -------------------------------------------------------------------------------------------
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?,
    ) {
        // Receives the outcome of every billing flow started through launchPurchaseFlow.
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                reconnectIfNeeded()
            }
            BillingClient.BillingResponseCode.OK -> {
                purchases?.let {
                    handlePurchasesSucceeded(it)
                    // Posted right after the coroutine is launched, so subscribers may see it
                    // before validation and acknowledgement finish.
                    KBus.post(SubscriptionUpdatedBusEvent())
                } ?: run {
                    onPurchasesFailed("Couldn't process purchases")
                }
            }
            else -> {
                onPurchasesFailed("TODO: Specify Error Message")
            }
        }
    }

    // -------------------------------------------------------------------------------------------
    // Subclasses: BillingClientStateListener
    // -------------------------------------------------------------------------------------------

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Products and existing purchases are loaded only after a successful connection; a failed
        // setup is just logged.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            Timber.d("IAP -> Connected to Billing Service")
            loadProducts()
            validatePurchasesLocally()
        } else {
            Timber.d("IAP -> Couldn't connect to Billing Service: %s", billingResult.debugMessage)
        }
    }

    /**
     * No reconnect happens here; a later call that gets SERVICE_DISCONNECTED starts one.
     */
    override fun onBillingServiceDisconnected() {
        Timber.d("IAP -> Disconnected from Billing Service")
    }

    /**
     * Empty until loadProducts succeeds.
     */
    fun getProductDetails(): List<ProductDetails> = productDetails

    fun launchPurchaseFlow(
        subscriptionProduct: SubscriptionProduct,
        activity: Activity,
    ) {
        val billingFlowParams = BillingFlowParams.newBuilder()

        // The account id is set only for a signed-in user; otherwise the flow runs without one.
        if (FirAuth.isSignedIn()) {
            billingFlowParams.setObfuscatedAccountId(FirAuth.getCurrentUid())
        }

        val productDetailsParamsBuilder =
            BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(subscriptionProduct.productDetails)

        // An empty offer token leaves the offer unset on the product params.
        if (subscriptionProduct.offerToken.isNotEmpty()) {
            productDetailsParamsBuilder.setOfferToken(subscriptionProduct.offerToken)
        }

        billingFlowParams.setProductDetailsParamsList(listOf(productDetailsParamsBuilder.build()))

        // check old purchases
        val previousPurchase = storage.getPurchaseToken()
        // The stored token only decides whether update params are added and is logged; the old
        // token passed on is the companion purchaseToken recorded by validatePurchasesLocally.
        if (previousPurchase != null) {
            val transactionType = storage.getTransactionType(previousPurchase)
            Timber.d("IAP -> previous purchase SKU=%s is of type=%s", previousPurchase, transactionType)

            billingFlowParams.setSubscriptionUpdateParams(
                BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                    .setOldPurchaseToken(purchaseToken)
                    .build(),
            )
        }

        // The returned result is ignored; the purchase outcome arrives in onPurchasesUpdated.
        billingClient.launchBillingFlow(activity, billingFlowParams.build())
    }

    companion object {
        /**
         * Shared by every instance of the class; it stays empty until validatePurchasesLocally
         * finds a valid purchase.
         */
        private var purchaseToken: String = ""
    }
}
