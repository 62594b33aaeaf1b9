/*
 * Supplies a nullable purchase token and a transaction type per SKU.
 */
package info.garrera.horoscope.iap

import info.garrera.horoscope.subscriptions.TransactionType

interface IAPManagerStorage {
    fun getPurchaseToken(): String?
    fun getTransactionType(sku: String): TransactionType
}
