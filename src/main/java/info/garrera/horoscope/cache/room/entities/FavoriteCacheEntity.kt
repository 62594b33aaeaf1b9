package info.garrera.horoscope.cache.room.entities

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import info.garrera.horoscope.cache.HoroscopeCacheType
import info.garrera.utils.DateTimeUtils
import org.joda.time.DateTime

/**
 * A saved reading: its request interval [key] and [sign] make the [id] (`<interval>_<sign>`).
 * [synced] once uploaded, [active] until deleted here, [timestamp] (epoch seconds) of the last sync
 * that saw it; [cachedItemsCount] is filled by the counting queries.
 */
@Entity(tableName = "favorites")
class FavoriteCacheEntity(var key: String, var sign: String) {
    @PrimaryKey
    var id: String = "${key}_$sign"
    var type: HoroscopeCacheType = HoroscopeCacheType.ofKey(key)
    var title: String = ""
    var content: String = ""
    var synced: Boolean = false
    var active: Boolean = true
    var timestamp: Long = DateTimeUtils.currentTimeSeconds()
    var cachedItemsCount: Int = 0

    @Ignore
    var isSelected: Boolean = false

    companion object {
        /**
         * The start of the week ("2024w05", week-based year) or month ("2024m05") a key names.
         */
        @JvmStatic
        fun keyToDateTime(key: String): DateTime {
            val (year, number) = key.split('w', 'm').map { it.toInt() }
            return if (HoroscopeCacheType.ofKey(key) == HoroscopeCacheType.W) {
                DateTime(year, 1, 4, 0, 0).withWeekyear(year).withWeekOfWeekyear(number).withDayOfWeek(1)
            } else {
                DateTime(year, number, 1, 0, 0)
            }
        }
    }
}
