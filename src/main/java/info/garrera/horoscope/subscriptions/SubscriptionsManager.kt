package info.garrera.horoscope.subscriptions

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.ProductDetails
import com.beldadex.android.util.ObfuscatedString
import com.beldadex.extensions.isValidJson
import com.beldadex.util.SingletonHolder
import info.garrera.horoscope.activity.Aux
import info.garrera.horoscope.eventbus.SubscriptionUpdatedBusEvent
import info.garrera.horoscope.eventbus.SubscriptionsLoadCompletedBusEvent
import info.garrera.horoscope.eventbus.SubscriptionsLoadFailedBusEvent
import info.garrera.horoscope.iap.IAPManager
import info.garrera.horoscope.iap.IAPManagerListener
import info.garrera.horoscope.iap.IAPManagerStorage
import info.garrera.rx.KBus
import org.json.JSONObject
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * Base period for the grace and offset defaults below, so changing it shifts both.
 */
fun getRenewalPeriodDays(): Int {
    return 14
}

private val keyGraceDays = ObfuscatedString(
    longArrayOf(
        3296753768130359183L, 1538366162751651760L, 3518084360177740659L
    )
)

/**
 * With the current period this is 14 + 1 + 5 = 20 days.
 */
private fun baseGraceDays(): Int {
    return getRenewalPeriodDays() + 1 + 5
}

fun defaultGraceDays() = baseGraceDays()

/**
 * Override for this subscription from remote config. A value that isn't valid JSON, or lacks the
 * key, gives the default.
 */
fun getGraceDays(info: SubscriptionInfo): Int {
    return getRemoteParameter(info)?.let {
        (if (it.isValidJson()) JSONObject(it) else JSONObject()).optInt(keyGraceDays.toString(), defaultGraceDays())
    } ?: baseGraceDays()
}

private val keyRemainingDays = ObfuscatedString(
    longArrayOf(
        3672281856627100334L, -7893119446799473595L, -7551255145379354936L, 4591012303660728055L
    )
)

private fun baseRemainingDays(): Int = 7

fun defaultRemainingDays() = baseRemainingDays()

fun getRemainingDays(info: SubscriptionInfo): Int {
    return getRemoteParameter(info)?.let {
        (if (it.isValidJson()) JSONObject(it) else JSONObject()).optInt(keyRemainingDays.toString(), defaultRemainingDays())
    } ?: baseRemainingDays()
}

private val keyOffsetDays = ObfuscatedString(
    longArrayOf(
        -1547220168319418768L, 2583985147974255565L, 4091893386200316866L
    )
)

/**
 * With a 14-day period this is -14; coerceAtMost keeps it from ever going positive.
 */
private fun baseOffsetDays() =
    (-getRenewalPeriodDays()).coerceAtMost(0)

fun defaultOffsetDays() = baseOffsetDays()

fun getOffsetDays(info: SubscriptionInfo): Int {
    return getRemoteParameter(info)?.let {
        (if (it.isValidJson()) JSONObject(it) else JSONObject()).optInt(keyOffsetDays.toString(), defaultOffsetDays())
    } ?: baseOffsetDays()
}

private fun getRemoteParameter(info: SubscriptionInfo): String? {
    val obfId = info.obfuscatedId
    return Aux.getSubscriptionsConfig().optString(obfId)
}

/**
 * The user's premium state. It owns the billing manager, keeps the subscriptions the billing
 * service confirms in SubscriptionsStorage, and answers the premium gates. A stored subscription
 * counts for its grace days after the last confirmation.
 */
class SubscriptionsManager private constructor(context: Context) : IAPManagerListener, IAPManagerStorage {
    private val storage = SubscriptionsStorage(context.applicationContext)
    private val iapManager = IAPManager(context.applicationContext, this, this)

    /**
     * The products are loaded, so they can be listed at once.
     */
    fun isCached(): Boolean = iapManager.getProductDetails().isNotEmpty()

    /**
     * Posts SubscriptionsLoadCompletedBusEvent or SubscriptionsLoadFailedBusEvent when done.
     */
    fun loadSubscriptions() = iapManager.loadProducts()

    fun products(): List<ProductDetails> = iapManager.getProductDetails()

    fun buy(product: SubscriptionProduct, activity: Activity) = iapManager.launchPurchaseFlow(product, activity)

    /**
     * A subscription is stored, whether or not its grace days still last.
     */
    fun isSubscribed(): Boolean = storage.getSubscriptions().isNotEmpty()

    val isPremium: Boolean
        get() = subscriptionLevel() > 0

    /**
     * The level of the largest subscription that counts; 0 without one.
     */
    fun subscriptionLevel(): Int = currentLevel().calculatedLevel()

    fun getCurrentFavouritesQuota(): Int = currentLevel().favoritesQuota()

    val pastDaysCount: Int
        get() = currentLevel().pastDays

    val currentNoteSizeLimit: Int
        get() = currentLevel().noteSizeLimit

    private fun currentLevel(): SubscriptionLevel {
        val daysSinceValidation = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - storage.getLastValidationTime())
        return storage.getSubscriptions()
            .filter { daysSinceValidation <= getGraceDays(SubscriptionInfo(it)) }
            .map { SubscriptionLevel.findBySkuID(it) }
            .maxByOrNull { it.calculatedLevel() } ?: SubscriptionLevel.NONE
    }

    private fun confirmed(subscriptionsChanged: Boolean) {
        storage.setLastValidationTime(System.currentTimeMillis())
        if (subscriptionsChanged) KBus.post(SubscriptionUpdatedBusEvent())
    }

    override fun onBillingReady() = KBus.post(SubscriptionsLoadCompletedBusEvent())

    override fun onPurchaseFailed(error: String) = KBus.post(SubscriptionsLoadFailedBusEvent(error))

    /**
     * The subscriptions the billing service holds valid now replace the stored ones.
     */
    override fun onSkusFetched(skusWithSkuDetails: Set<String>) = confirmed(storage.replaceSubscriptions(skusWithSkuDetails))

    /**
     * Each purchase gives its products joined by spaces.
     */
    override fun onPurchasesUpdated(purchases: Set<String>) {
        val skus = purchases.flatMap { it.split(" ") }.toSet()
        if (skus.isEmpty()) return
        val added = !storage.containsAllSubscriptions(skus)
        skus.forEach(storage::addSubscription)
        confirmed(added)
    }

    override fun onPurchaseError(error: String) {
        Timber.d("IAP -> Purchase not completed: %s", error)
    }

    /**
     * The stored subscription a new purchase replaces, by its product id (the billing manager keeps
     * its purchase token); null without one.
     */
    override fun getPurchaseToken(): String? = storage.getSubscriptions().firstOrNull()

    override fun getTransactionType(sku: String): TransactionType = when {
        !isSubscribed() -> TransactionType.BUY
        storage.containsAllSubscriptions(sku.split(" ").toSet()) -> TransactionType.RENEW
        else -> TransactionType.UPGRADE
    }

    companion object : SingletonHolder<SubscriptionsManager, Context>(::SubscriptionsManager)
}
