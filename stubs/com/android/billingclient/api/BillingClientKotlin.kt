// Stand-in for Play Billing's Kotlin extensions (com.android.billingclient:billing-ktx); see
// BillingClient.kt.
package com.android.billingclient.api

class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>)

suspend fun BillingClient.queryPurchasesAsync(params: QueryPurchasesParams): PurchasesResult =
    PurchasesResult(BillingResult(BillingClient.BillingResponseCode.OK), ownedPurchases())
