/*
 * Looks up and stores the cached readings by key. Inserting a key that already exists replaces the
 * whole row, so a reading that is fetched again overwrites its old copy.
 */
package info.garrera.horoscope.cache.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import info.garrera.horoscope.cache.room.entities.HoroscopeCacheEntity

@Dao
interface HoroscopeCacheDao {
    /**
     * Returns null when no row has the key.
     */
    @Query("SELECT * FROM horoscope_cache WHERE `key` = :key")
    fun findByKey(key: String): HoroscopeCacheEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: HoroscopeCacheEntity)
}
