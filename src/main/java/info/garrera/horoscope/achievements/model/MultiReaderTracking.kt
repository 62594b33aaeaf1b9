/*
 * Serializable per-day state for multi-reader tracking: a reset time in epoch milliseconds and one
 * visited flag for each of twelve signs.
 */
package info.garrera.horoscope.achievements.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class MultiReaderTracking(
    var lastUpdate: Long = 0L,
    var visitedSignsArr: Array<Int> = arrayOf(0,0,0,0,0,0,0,0,0,0,0,0),
    var lastValue: Int = 0)
