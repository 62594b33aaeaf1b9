package info.garrera.horoscope.user

import info.garrera.utils.DateResources
import info.garrera.utils.DateTimeUtils
import org.joda.time.LocalDate

/**
 * The user's profile: email, name, date of birth as "year/month/day" (e.g. 1990/6/15), gender.
 */
data class UserProfile(
    var eml: String = "",
    var name: String = "",
    var dob: String = "",
    var gender: UserGender = UserGender.NA
) {
    /**
     * Null when no date of birth is set or it does not parse.
     */
    fun parseDOB(): LocalDate? = DateTimeUtils.parseDate(dob, "yyyy/MM/dd")?.toLocalDate()

    fun zodiacSign(): String? = parseDOB()?.let { DateResources.getZodiacSign(it.year, it.monthOfYear, it.dayOfMonth) }

    fun chineseSign(): String? = parseDOB()?.let { DateResources.getChineseSign(it.year, it.monthOfYear, it.dayOfMonth) }
}
