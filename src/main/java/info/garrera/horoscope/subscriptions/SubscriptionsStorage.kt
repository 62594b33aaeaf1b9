/*
 * Keeps the set of purchased subscription ids in SecureStorage as one space-joined string,
 * together with the time of the last remote confirmation. The set also lives in an in-memory copy
 * that is loaded on the first read. Every public reader and writer goes through getSubscriptions
 * first, so the cache is filled before updateCache compares against it. Storage is written only
 * when the set actually changes.
 */
package info.garrera.horoscope.subscriptions

import android.content.Context
import info.garrera.horoscope.storages.SecureStorage

class SubscriptionsStorage(private val context: Context) {

    private val secureStorage = SecureStorage.getInstance(context)

    private val separator = " "

    companion object Keys {
        private val purchasedKey = "purchasedSubscriptions"
        private var lastValidationTimeKey = "lastRemoteValidationTime"
    }

    /**
     * Null until the first getSubscriptions call; after that it mirrors what was last read or
     * saved.
     */
    private var cachedSubscriptions: Set<String>? = null

    private fun readPurchasedSubscriptions(): Set<String> {
        val str = secureStorage.readSecureValue(purchasedKey)
        // This check is needed because "".split(" ") yields [""], which would otherwise report one
        // blank subscription.
        if (str.isEmpty())
            return emptySet()

        return str.split(separator).toSet()
    }

    private fun savePurchasedSubscriptions(s: Set<String>) {
        // concatenating
        val str = s.joinToString(separator)
        // An empty set joins to "", which writeSecureValue ignores, so it is removed instead.
        if (str.isEmpty()) secureStorage.removeSecureValue(purchasedKey) else secureStorage.writeSecureValue(purchasedKey, str)
    }

    private fun updateCache(s: Set<String>) {
        // An equal set skips the write, so saving {a, b} over a cached {a, b} touches nothing.
        if (cachedSubscriptions != s) {
            savePurchasedSubscriptions(s)
        }

        cachedSubscriptions = s
    }

    fun addSubscription(subscription: String) {
        val currentSubs = getSubscriptions().toMutableSet()
        if (!currentSubs.contains(subscription)) {
            currentSubs.add(subscription)
            updateCache(currentSubs)
        }
    }

    fun getSubscriptions(): Set<String> {
        if (cachedSubscriptions == null) {
            cachedSubscriptions = readPurchasedSubscriptions()
        }
        return cachedSubscriptions!!
    }

    fun containsAllSubscriptions(subscriptions: Set<String>): Boolean {
        val currentSubs = getSubscriptions()
        return currentSubs.containsAll(subscriptions)
    }

    /**
     * When the subscriptions were last confirmed by the billing service, in ms; 0 if never.
     */
    fun getLastValidationTime(): Long = secureStorage.readSecureValue(lastValidationTimeKey).toLongOrNull() ?: 0L

    fun setLastValidationTime(millis: Long) = secureStorage.writeSecureValue(lastValidationTimeKey, millis.toString())

    fun replaceSubscriptions(subscriptions: Set<String>): Boolean {
        val currentSubs = getSubscriptions()
        // Set equality ignores order, so {a, b} against a stored {b, a} returns false and writes
        // nothing.
        if (currentSubs == subscriptions)
            return false

        updateCache(subscriptions)
        return true
    }
}
