/*
 * Callback receiving the completed favorites as a Vector of strings.
 */
package info.garrera.horoscope.listener

import java.util.Vector

interface OnFavoritesCompleteListener {
    fun onFavoritesComplete(favorites: Vector<String>)
}
