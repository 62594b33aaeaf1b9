/*
 * Describes one read sign, whether it was daily, and its optional partner.
 */
package info.garrera.horoscope.achievements.logic.usage

data class Sign(
        val index: Int,
        val name: String,
        val isDaily: Boolean,
        val signPartner: String? = null
)
