/*
 * Reasons local purchase validation can fail, each with a fixed descriptive message.
 */
package info.garrera.horoscope.iap

enum class LocalPurchaseValidationError(val message: String) {
    INCORRECT_STATE("Purchase state != PURCHASED"),
    INCORRECT_PACKAGE("Package is not equal to App package"),
    INVALID_SIGNATURE("Purchase's signature is not valid");
}
