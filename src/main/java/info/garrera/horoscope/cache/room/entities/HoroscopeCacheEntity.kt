package info.garrera.horoscope.cache.room.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A reading the provider fetched, under the key `<period>_<sign>`; a dirty entry is fetched again.
 */
@Entity(tableName = "horoscope_cache")
class HoroscopeCacheEntity(@PrimaryKey var key: String) {
    var content: String = ""
    var dirty: Boolean = false
}
