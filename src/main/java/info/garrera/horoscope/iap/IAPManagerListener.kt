/*
 * Callbacks reporting billing readiness, fetched SKUs, updated purchases and purchase failures.
 */
package info.garrera.horoscope.iap

interface IAPManagerListener {
    fun onBillingReady()
    fun onSkusFetched(skusWithSkuDetails: Set<String>)
    fun onPurchaseFailed(error: String)
    fun onPurchasesUpdated(purchases: Set<String>)
    fun onPurchaseError(error: String)
}
