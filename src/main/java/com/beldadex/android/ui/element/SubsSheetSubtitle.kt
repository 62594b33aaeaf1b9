/*
 * Subtitle texts for the subscription sheet, one for each reason the sheet is shown. The
 * over-quota text is rebuilt on every getText call from the current favorites count and the limit.
 */
package com.beldadex.android.ui.element

import info.garrera.horoscope.HoroscopeApplication
import info.garrera.horoscope.favorites.FavoritesStorage

enum class SubsSheetSubtitle {
    DEFAULT,
    AD_REMOVAL,
    FAVORITES_OVER_QUOTA;

    private fun buildQuotaMessage(): String {
        val favoritesCount = FavoritesStorage.getFavoritesCount()
        val maxFavorites = HoroscopeApplication.instance.getMaxFavorites()
        val sb = StringBuilder()
        sb.append("• Upgrade to save more favorites •\n")
        // For example, with 12 saved favorites and a limit of 10, the second line reads "You have
        // 12 favorites out of 10 possible".
        sb.append("You have $favoritesCount favorites out of $maxFavorites possible")
        return sb.toString()
    }

    fun getText(): String = when (this) {
        DEFAULT -> "• NO ADS! •\n• Scroll back more •\n• Save more favorites + add personal notes! •"
        AD_REMOVAL -> "• NO ads! Plus extra perks"
        FAVORITES_OVER_QUOTA -> buildQuotaMessage()
    }
}
