/*
 * Checks the favorites DAO against a real SQLite database: counts per interval key, per-week
 * counts for a list of week keys, and lookup of a month key. Four rows are inserted: two in
 * 2024w05, one in 2024w06 and one in 2024m02.
 */
package info.garrera.horoscope.cache

import info.garrera.horoscope.HoroscopeApplication
import info.garrera.horoscope.cache.room.entities.FavoriteCacheEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** SQLite through Robolectric's native runtime. */
@RunWith(RobolectricTestRunner::class)
class CacheDatabaseTest {

    @Test
    fun favoritesAreCountedPerInterval() = runBlocking(Dispatchers.IO) {
        val dao = HoroscopeApplication.cacheDatabase.favoriteCacheEntityDao()
        listOf("2024w05" to "aries", "2024w05" to "leo", "2024w06" to "leo", "2024m02" to "leo").forEach {
            dao.insert(FavoriteCacheEntity(it.first, it.second).apply { content = "text" })
        }

        assertEquals(2, dao.countByInterval("2024w05"))
        assertEquals(
            listOf("2024w05" to 2, "2024w06" to 1),
            dao.getForWeeks(listOf("2024w05", "2024w06", "2024w07")).map { it.key to it.cachedItemsCount },
        )
        // The id joins interval and sign with an underscore.
        assertEquals("2024m02_leo", dao.findByInterval("2024m02").id)
    }
}
