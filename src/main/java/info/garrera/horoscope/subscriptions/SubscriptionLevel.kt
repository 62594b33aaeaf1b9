package info.garrera.horoscope.subscriptions

import info.garrera.horoscope.HoroscopeApplication

/**
 * The subscription sizes, known by the last part of their product id ("sub2022.flex.m" is MEDIUM),
 * with what each allows. NONE is the user without a subscription.
 */
enum class SubscriptionLevel(
    private val idSuffix: String?,
    private val favoritesQuota: Int,
    val pastDays: Int,
    val noteSizeLimit: Int,
) {
    NONE(null, 0, 1, 0),
    SMALL(".s", 50, 7, 500),
    MEDIUM(".m", 500, 14, 2000),
    LARGE(".l", 10000, 30, 10000);

    /**
     * 0 for NONE, then 1, 2, 3 by size.
     */
    fun calculatedLevel(): Int = ordinal

    /**
     * NONE has the free quota the application sets.
     */
    fun favoritesQuota(): Int = if (this == NONE) HoroscopeApplication.instance.getMaxFavorites() else favoritesQuota

    companion object {
        fun findBySkuID(id: String): SubscriptionLevel =
            values().firstOrNull { it.idSuffix != null && id.endsWith(it.idSuffix) } ?: NONE
    }
}
