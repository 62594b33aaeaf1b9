/*
 * Declares the Room database for the two entity tables at schema version 1, with one DAO per
 * table. build creates a new instance on each call, opened on horoscope_cache.db through the
 * application context.
 */
package info.garrera.horoscope.cache.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import info.garrera.horoscope.cache.room.dao.FavoriteCacheEntityDao
import info.garrera.horoscope.cache.room.dao.HoroscopeCacheDao
import info.garrera.horoscope.cache.room.entities.FavoriteCacheEntity
import info.garrera.horoscope.cache.room.entities.HoroscopeCacheEntity

/**
 * The app's one database: fetched readings and favorites.
 */
@Database(entities = [HoroscopeCacheEntity::class, FavoriteCacheEntity::class], version = 1, exportSchema = false)
abstract class CacheDatabase : RoomDatabase() {
    abstract fun horoscopeCacheDao(): HoroscopeCacheDao

    abstract fun favoriteCacheEntityDao(): FavoriteCacheEntityDao

    companion object {
        @JvmStatic
        fun build(context: Context): CacheDatabase =
            Room.databaseBuilder(context.applicationContext, CacheDatabase::class.java, "horoscope_cache.db").build()
    }
}
