/*
 * Serializable per-sign visit counters for returning-reader tracking, twelve zeros by default.
 */
package info.garrera.horoscope.achievements.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ReturningReadersTracking(val visitedSignsArr: Array<Int> = arrayOf(0,0,0,0,0,0,0,0,0,0,0,0))
