package info.garrera.horoscope.subscriptions

/**
 * A subscription as the remote per-subscription settings know it: by an id that doesn't show its
 * product id.
 */
class SubscriptionInfo(val sku: String) {
    val obfuscatedId: String = sku.hashCode().toUInt().toString(36)
}
