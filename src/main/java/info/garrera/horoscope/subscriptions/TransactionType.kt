/*
 * Names the three kinds of subscription purchase, each with a short text code.
 */
package info.garrera.horoscope.subscriptions

enum class TransactionType(private val code: String) {
    BUY("buy"),
    RENEW("renew"),
    UPGRADE("upd"),
}
