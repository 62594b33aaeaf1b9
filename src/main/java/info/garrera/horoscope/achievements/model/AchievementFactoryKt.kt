@file:JvmName("AchievementFactoryKt")

package info.garrera.horoscope.achievements.model

import info.garrera.horoscope.achievements.model.icons.AchievementIcon
import info.garrera.horoscope.achievements.model.icons.TextAchievementIcon

fun iconForValue(value: Int): AchievementIcon {
    return iconForDigitCount(value)
}

fun textForValue(value: Int): String {
    return plainText(value)
}

/**
 * Zero and negatives count as singular, so 0 and 1 both give "" and 2 gives "s".
 */
fun pluralOrEmpty(value: Int, plural: String = "s"): String {
    return if (value <= 1) {
        ""
    } else {
        plural
    }
}

private fun iconForDigitCount(value: Int): AchievementIcon {
    // Size follows the printed length, so a minus sign counts as a character, and 1000 and 12000
    // both map to size4.
    return when (plainText(value).length) {
        1 -> TextAchievementIcon.size1
        2 -> TextAchievementIcon.size2
        3 -> TextAchievementIcon.size3
        else -> TextAchievementIcon.size4
    }
}

fun formatWithSeparators(value: Int): String {
    return String.format("%,d", value)
}

private fun plainText(value: Int): String {
    return "$value"
}
