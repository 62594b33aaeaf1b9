/*
 * Wraps the Play Billing client to load subscription products, check owned subscriptions, run the
 * purchase flow and acknowledge new purchases, reporting results to an IAPStatusListener.
 * Construction builds the client and then connects it. After a successful setup, products are
 * loaded and owned purchases are validated locally. Purchase results arrive through
 * onPurchasesUpdated and are filtered to purchased, locally valid ones. Those are passed to the
 * listener, acknowledged and logged to analytics. A token taken from local validation is kept in a
 * companion field and reused as the old token when storage holds a saved SKU.
 */
package info.garrera.horoscope.IAPurchases

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryPurchasesAsync
import com.beldadex.android.util.ExceptionTag
import com.beldadex.android.util.FirRC
import com.beldadex.android.util.RemoteLogger
import com.beldadex.android.util.analytics.Analytics
import com.beldadex.util.ValidationErrorFormSender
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

class IAPManager(
  private val context: Context,
  private val listener: IAPStatusListener,
  private val storage: IAPStorage
) : PurchasesUpdatedListener, BillingClientStateListener {

  companion object {
    /**
     * Shared by every IAPManager instance, not kept per instance. It is written in
     * validatePurchasesLocally and read in launchPurchaseFlow, so a purchase flow launched before
     * validation finishes uses whatever value it holds at that moment.
     */
    private var oldPurchaseToken: String = ""

    /**
     * Callback for queryProductDetailsAsync. It lives in the companion and takes the manager
     * explicitly, so it updates that manager's products and listener.
     */
    private fun onProductsLoaded(
      manager: IAPManager,
      billingResult: BillingResult,
      products: List<ProductDetails>
    ) {
      when (billingResult.responseCode) {
        BillingClient.BillingResponseCode.OK -> {
          // The whole list is replaced, and getProducts returns it. Assigning before
          // onSubscriptionsLoaded lets the listener read the new list.
          manager.products = products
          manager.listener.onSubscriptionsLoaded()
          Timber.d("IAP -> Loaded %d products", manager.products.size)
        }

        BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
          // This only reconnects and does not retry the query. A successful setup then calls
          // loadProducts again from onBillingSetupFinished.
          manager.connectBillingClient()
        }

        else -> {
          manager.listener.onError("Subscriptions could not be loaded. Please check your internet connection")
          Timber.d("IAP -> Couldn't load products: %s", billingResult.debugMessage)
        }
      }
    }

    /**
     * A failure is logged remotely and locally only. The purchase is not retried and the listener
     * is not told.
     */
    private fun onAcknowledgeResult(purchase: Purchase, billingResult: BillingResult) {
      if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
        Timber.d("IAP -> Purchase %s successfully acknowledged", purchase.products)
      } else {
        RemoteLogger.logError(
          ExceptionTag.IAP,
          "Couldn't acknowledge purchase sku=${purchase.products}, orderId=${purchase.orderId}",
          billingResult.debugMessage
        )
        Timber.d("IAP -> Couldn't acknowledge purchase %s: %s", purchase.products, billingResult.debugMessage)
      }
    }
  }

  /**
   * Space-separated product IDs used when the remote config key is empty.
   */
  private val defaultSkus = "sub2022.flex.s sub202.flex.m sub2022.flex.l"
  private lateinit var billingClient: BillingClient
  private var products: List<ProductDetails> = emptyList()

  init {
    // Order matters: connectBillingClient reads billingClient.isReady, which throws if the
    // lateinit field is not yet assigned.
    initBillingClient()
    connectBillingClient()
  }

  private fun initBillingClient() {
    billingClient = BillingClient.newBuilder(context)
      .enablePendingPurchases()
      .setListener(this)
      .build()
  }

  /* IAPurchases */

  fun loadProducts() {
    // The feature check may itself start a reconnect on SERVICE_DISCONNECTED. In that case the
    // listener still receives this error.
    if (!isSubscriptionSupported()) {
      listener.onError("Subscriptions are not supported. Please try updating Google Services.")
      return
    }
    val rawSKUs = FirRC.getInstance(context).getString("iap_SKUs")
    val skus = if (rawSKUs.isEmpty()) {
      RemoteLogger.logMessage(ExceptionTag.IAP, "IAP -> Fir-RC iap_SKUs key is empty")
      defaultSkus
    } else rawSKUs

    // trim drops outer whitespace, so " a b " gives [a, b]. Each single whitespace character is a
    // separator, so two spaces in a row produce an empty entry between them.
    val skuList = skus.trim().split("\\s".toRegex())

    Timber.d("IAP -> Requesting %d products", skuList.size)

    val productList = buildProductList(skuList)

    val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
      .setProductList(productList)
      .build()

    // The result arrives later through the callback, so loadProducts returns before products is
    // set.
    billingClient.queryProductDetailsAsync(queryProductDetailsParams) { result, list ->
      onProductsLoaded(this, result, list)
    }
  }

  /**
   * Returns null when subscriptions are unsupported or disconnected, and the caller treats that
   * the same as having no purchases.
   */
  private suspend fun requestPurchases(): List<Purchase>? {
    if (!isSubscriptionSupported()) {
      return null
    }
    val purchasesResult = billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS)
    return purchasesResult.purchasesList
  }

  fun validatePurchasesLocally() {
    if (!billingClient.isReady) {
      Timber.d("IAP -> Billing client is not ready")
      return
    }
    Timber.d("IAP -> Local Validation Started")
    // The purchases query runs on IO, while validation and listener calls run on Main.
    CoroutineScope(Dispatchers.Main).launch {
      val purchases = withContext(Dispatchers.IO) {
        requestPurchases()
      }
      // The listener gets an empty set for both a null and an empty result.
      if (purchases.isNullOrEmpty()) {
        Timber.d("IAP -> No Purchases")
        listener.onValidPurchases(emptySet())
        return@launch
      }
      val validPurchases = purchases.filter { isPurchaseValid(it) }
      // flatMap merges multi-product purchases into one set of single product IDs, with duplicates
      // collapsed.
      val skuList = validPurchases.flatMap { it.products }.toSet()
      Timber.d("IAP -> Valid purchases: $skuList")
      listener.onValidPurchases(skuList)
      purchases.filter { isPurchaseValid(it) }
        .forEach {
          // With several valid purchases, the token of the last one in list order is the one kept.
          oldPurchaseToken = it.purchaseToken
        }
    }
  }

  private fun acknowledgePurchase(purchase: Purchase) {
    // Already-acknowledged purchases are skipped, so repeated update callbacks do not send
    // acknowledgment again.
    if (purchase.isAcknowledged) {
      Timber.d("IAP -> Purchase %s already acknowledged", purchase.products)
      return
    }
    val acknowledgeParams = AcknowledgePurchaseParams.newBuilder()
      .setPurchaseToken(purchase.purchaseToken)
      .build()
    billingClient.acknowledgePurchase(acknowledgeParams) { onAcknowledgeResult(purchase, it) }
  }

  /**
   * Returns true when a connection attempt was started and false when the client is already ready.
   * No caller here uses the result.
   */
  private fun connectBillingClient(): Boolean {
    if (!billingClient.isReady) {
      billingClient.startConnection(this)
      return true
    }
    return false
  }

  /**
   * Every ID is queried with the subscription product type.
   */
  private fun buildProductList(skuList: List<String>): List<QueryProductDetailsParams.Product> {
    return skuList.map {
      QueryProductDetailsParams.Product.newBuilder()
        .setProductId(it)
        .setProductType(BillingClient.ProductType.SUBS)
        .build()
    }
  }

  /* PurchasesUpdatedListener */

  override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
    when (billingResult.responseCode) {
      BillingClient.BillingResponseCode.OK -> {
        // An OK response with a null list counts as a failure. The bus event is posted once
        // success handling has been launched, before that coroutine finishes.
        purchases?.let {
          handlePurchasesSucceeded(it)
          KBus.post(SubscriptionUpdatedBusEvent())
        } ?: onPurchasesFailed("Couldn't process purchases")
      }

      BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
        connectBillingClient()
      }

      else -> {
        onPurchasesFailed("TODO: Specify Error Message")
      }
    }
  }

  private fun onPurchasesFailed(msg: String) {
    Timber.d("IAP -> Purchases Failed: %s", msg)
    listener.onPurchasesFailed(msg)
    // The failure event is logged with an empty SKU because no purchase is passed.
    logPurchaseAnalytics("failed", null)
  }

  private fun handlePurchasesSucceeded(purchases: List<Purchase>) {
    CoroutineScope(Dispatchers.Main).launch {
      // Only PURCHASED-state purchases that also pass local validation go on, so pending purchases
      // stop here.
      val purchases = purchases.filter { hasPurchasedState(it) && isPurchaseValid(it) }
      purchases.forEach {
        Timber.d("IAP -> Purchased: SKU=%s \t orderID=%s \t", it.products, it.orderId)
        Timber.d("IAP -> Purchased: JSON=%s", it.toString())
      }
      val purchasesWithTransactionType = purchases.map {
        // The storage key is the purchase's products joined by a space, so a purchase of [a, b] is
        // looked up as "a b".
        val type = storage.getTransactionType(it.products.joinToString(" "))
        type to it
      }
      // Each entry is one purchase's joined product string, unlike validatePurchasesLocally, which
      // flattens to single IDs.
      val productIds = purchases.map { it.products.joinToString(" ") }.toSet()
      listener.onPurchasesSucceeded(productIds)
      // Acknowledgment is requested after the listener is notified, still on Main.
      purchases
        .forEach(::acknowledgePurchase)
      withContext(Dispatchers.IO) {
        purchasesWithTransactionType.forEach { (type, purchase) ->
          logPurchaseAnalytics("purchased", purchase)
          processTransaction(type, purchase)
        }
      }
    }
  }


  /* Validation */

  private fun hasPurchasedState(purchase: Purchase): Boolean {
    return purchase.purchaseState == Purchase.PurchaseState.PURCHASED
  }

  /**
   * Returns true only when the validator gives no error. Any error is also sent through
   * ValidationErrorFormSender.
   */
  private suspend fun isPurchaseValid(purchase: Purchase): Boolean {
    val error = LocalPurchaseValidator.validatePurchase(purchase)
    if (error == null) {
      Timber.d("IAP -> Purchase $purchase with products: ${purchase.products} is valid")
    } else {
      Timber.d("IAP -> Purchase $purchase with products: ${purchase.products} has validation error: ${error.message}")
      ValidationErrorFormSender(error.message).send()
    }
    return error == null
  }

  private fun isSubscriptionSupported(): Boolean {
    val billingResult = billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
    return when (billingResult.responseCode) {
      BillingClient.BillingResponseCode.OK -> true

      // Reports unsupported while starting a reconnect, so a later call can succeed.
      BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
        connectBillingClient()
        false
      }

      else -> {
        Timber.d("IAP -> Subscriptions are not supported: %s", billingResult.debugMessage)
        false
      }
    }
  }

  // Transactions need no further processing for now
  private suspend fun processTransaction(type: TransactionType, purchase: Purchase) {
  }


  /* General */

  override fun onBillingSetupFinished(billingResult: BillingResult) {
    if (billingResult.responseCode ==  BillingClient.BillingResponseCode.OK) {
      Timber.d("IAP -> Connected to Billing Service")
      // Both run after every successful setup, including reconnections started elsewhere in this
      // class.
      loadProducts()
      validatePurchasesLocally()
    } else
      Timber.d("IAP -> Couldn't connect to Billing Service: %s", billingResult.debugMessage)
  }

  override fun onBillingServiceDisconnected() {
    // Nothing reconnects here. Reconnection happens only when a later call sees
    // SERVICE_DISCONNECTED.
    Timber.d("IAP -> Disconnected from Billing Service")
  }


  /* Purchase */

  fun launchPurchaseFlow(subscriptionProduct: SubscriptionProduct, activity: Activity) {
    val flowParams = BillingFlowParams.newBuilder()
      .apply {
        // The account ID is attached only for logged-in users.
        if (FirAuth.isLoggedIn())setObfuscatedAccountId(FirAuth.userId())
      }
      .setProductDetailsParamsList(
        listOf(
          BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(subscriptionProduct.productDetails)
            .setOfferToken(subscriptionProduct.offerToken)
            .build()
        )
      )

    val sku = storage.getSavedSku()
    // A saved SKU turns the flow into a subscription update that replaces the purchase identified
    // by oldPurchaseToken. The stored transaction type is only logged.
    if (sku != null) {
      val type = storage.getTransactionType(sku)
      Timber.d("IAP -> previous purchase SKU=%s is of type=%s", sku, type)
      val updateParams = BillingFlowParams.SubscriptionUpdateParams.newBuilder()
        .setOldPurchaseToken(oldPurchaseToken)
        .build()

      flowParams.setSubscriptionUpdateParams(updateParams)
    }

    billingClient.launchBillingFlow(activity, flowParams.build())
  }


/* ANALYTICS */

  private fun logPurchaseAnalytics(action: String, purchase: Purchase?) {
    // A null purchase gives an empty SKU string, which is what onPurchasesFailed relies on.
    val sku = purchase?.products?.joinToString(" ") ?: ""
    Analytics.trackEvent("purchase", action, sku)
  }


/* GETTERS */

  fun getProducts() = products
}
