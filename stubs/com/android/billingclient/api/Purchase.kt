// Stand-in for Play Billing's Purchase (com.android.billingclient:billing); see BillingClient.kt.
// Its fields are read from the purchase's JSON, as the real class does.
package com.android.billingclient.api

import org.json.JSONObject

class Purchase(val originalJson: String, val signature: String) {
    private val json = JSONObject(originalJson)

    val products: List<String>
        get() = json.optJSONArray("productIds")?.let { ids -> List(ids.length()) { ids.getString(it) } } ?: emptyList()

    val purchaseToken: String get() = json.optString("purchaseToken")

    val orderId: String? get() = json.optString("orderId")

    val packageName: String get() = json.optString("packageName")

    val isAcknowledged: Boolean get() = json.optBoolean("acknowledged")

    /** The JSON's state 4 is a pending purchase, any other a purchased one. */
    val purchaseState: Int
        get() = if (json.optInt("purchaseState") == 4) PurchaseState.PENDING else PurchaseState.PURCHASED

    override fun toString() = "Purchase. Json: $originalJson"

    object PurchaseState {
        const val PURCHASED = 1
        const val PENDING = 2
    }
}
