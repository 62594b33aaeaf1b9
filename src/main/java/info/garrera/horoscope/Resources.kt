package info.garrera.horoscope

import android.content.Context
import com.beldadex.android.util.streaming.StringUtils

/**
 * Fixed lists and tables the screens share: sign names and indexes, text sizes.
 */
object Resources {
    private val zodiac = arrayOf(
        "aries", "taurus", "gemini", "cancer", "leo", "virgo",
        "libra", "scorpio", "sagittarius", "capricorn", "aquarius", "pisces"
    )

    private val druidTrees = arrayOf(
        "apple", "fir", "elm", "cypress", "poplar", "cedar", "pine", "willow", "linden", "oak", "hazel",
        "mountain", "maple", "nutwood", "jasmine", "chestnut", "ash", "hornbeam", "fig", "birch", "olive", "beech"
    )

    /**
     * Each zodiac sign's position in zodiacSigns().
     */
    val signIndexes: Map<String, Int> = zodiac.withIndex().associate { it.value to it.index }

    /**
     * Reading text sizes in sp by size id; "m" is the default.
     */
    val textSizes: Map<String, Number> = mapOf("xs" to 14, "s" to 16, "m" to 18, "l" to 21, "xl" to 24)

    fun zodiacSigns(): Array<String> = zodiac

    /**
     * The druid signs (trees), one per row of the druid palette.
     */
    fun druidSigns(): Array<String> = druidTrees

    fun getSignTitle(context: Context, sign: String): String = StringUtils.capitalize(sign)

    /**
     * "general" stands for the whole Chinese year rather than one sign.
     */
    fun isChineseGeneral(sign: String): Boolean = sign == "general"
}
