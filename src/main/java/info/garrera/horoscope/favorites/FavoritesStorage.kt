package info.garrera.horoscope.favorites

import info.garrera.horoscope.HoroscopeApplication

/**
 * The user's saved favorites.
 */
object FavoritesStorage {
    /**
     * How many favorites are saved (deleted ones left out). A count this small is read on the
     * calling thread, the main one included.
     */
    fun getFavoritesCount(): Int =
        HoroscopeApplication.cacheDatabase.openHelper.readableDatabase
            .query("SELECT COUNT(*) FROM favorites WHERE active = 1")
            .use { if (it.moveToFirst()) it.getInt(0) else 0 }
}
