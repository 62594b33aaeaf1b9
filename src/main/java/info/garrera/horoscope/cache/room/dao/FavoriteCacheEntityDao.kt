package info.garrera.horoscope.cache.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import info.garrera.horoscope.cache.HoroscopeCacheType
import info.garrera.horoscope.cache.room.entities.FavoriteCacheEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The columns of a favorite, with the number of favorites of its interval as cachedItemsCount. */
private const val COUNTED =
    "id, `key`, sign, type, title, content, synced, active, timestamp, COUNT(*) AS cachedItemsCount"

@Dao
abstract class FavoriteCacheEntityDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(entity: FavoriteCacheEntity)

    /** Marks a favorite as seen by the sync at [timestamp]; 0 when there is no such favorite. */
    @Query("UPDATE favorites SET timestamp = :timestamp, synced = 1 WHERE id = :id")
    abstract fun touch(id: String, timestamp: Long): Int

    /** Drops the uploaded favorites that the last sync did not see. */
    @Query("DELETE FROM favorites WHERE synced = 1 AND timestamp < :timestamp")
    abstract fun deleteOlderThan(timestamp: Long): Int

    /** Marks a favorite deleted here; its row stays until the remote list has dropped it. */
    @Query("UPDATE favorites SET active = 0 WHERE id = :id")
    abstract fun deactivate(id: String)

    @Query("DELETE FROM favorites WHERE id = :id")
    abstract fun delete(id: String)

    @Query("SELECT COUNT(*) FROM favorites WHERE id = :id AND active = 1")
    abstract fun countById(id: String): Int

    /** The [count] favorites stored last. */
    @Query("SELECT * FROM favorites WHERE active = 1 ORDER BY rowid DESC LIMIT :count")
    abstract fun getNewest(count: Int): List<FavoriteCacheEntity>

    @Query("SELECT DISTINCT `key` FROM favorites WHERE active = 1")
    abstract fun getKeys(): List<String>

    @Query("SELECT * FROM favorites WHERE active = 0")
    abstract fun getInactive(): List<FavoriteCacheEntity>

    @Query("SELECT * FROM favorites WHERE synced = 0 AND active = 1")
    abstract fun getUnuploaded(): List<FavoriteCacheEntity>

    @Query("SELECT COUNT(*) FROM favorites WHERE `key` = :interval AND active = 1")
    protected abstract fun countInterval(interval: String): Int

    @Query("SELECT * FROM favorites WHERE `key` = :interval AND active = 1 LIMIT 1")
    protected abstract fun findInterval(interval: String): FavoriteCacheEntity

    /** Callers run on the main thread: the query runs on IO (Room's own coroutine support needs room-ktx). */
    suspend fun countByInterval(interval: String): Int = withContext(Dispatchers.IO) { countInterval(interval) }

    suspend fun findByInterval(interval: String): FavoriteCacheEntity = withContext(Dispatchers.IO) { findInterval(interval) }

    @Query("SELECT * FROM favorites WHERE `key` = :interval AND active = 1")
    abstract fun observeByInterval(interval: String): LiveData<Array<FavoriteCacheEntity>>

    /** One row per interval of [type] from [start] to [end] (keys), counted. */
    @Query("SELECT $COUNTED FROM favorites WHERE type = :type AND `key` BETWEEN :start AND :end AND active = 1 GROUP BY `key`")
    abstract fun getForMonth(type: HoroscopeCacheType, start: String, end: String): List<FavoriteCacheEntity>

    @Query("SELECT COUNT(*) FROM favorites WHERE `key` = :month AND active = 1")
    abstract fun getCountForMonth(month: String): Int

    @Query("SELECT $COUNTED FROM favorites WHERE `key` IN (:weeks) AND active = 1 GROUP BY `key`")
    abstract fun getForWeeks(weeks: List<String>): List<FavoriteCacheEntity>
}
