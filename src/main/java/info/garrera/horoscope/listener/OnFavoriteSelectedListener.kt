/*
 * Callback that receives one FavoriteCacheEntity when a favorite is selected.
 */
package info.garrera.horoscope.listener

import info.garrera.horoscope.cache.room.entities.FavoriteCacheEntity

interface OnFavoriteSelectedListener {
    fun onFavoriteSelected(favorite: FavoriteCacheEntity)
}
