/*
 * Turns lists of tier thresholds into Achievement lists for each tracked activity. Each list has
 * one achievement per tier, in input order, and an empty tier list gives an empty result. Every
 * category method follows the same path: it builds a title from the tier value, picks an icon and
 * icon text from that value, and keeps the value as the achievement's tier. The top-level helpers
 * below are shared by all of them and decide pluralisation, digit-count icon sizing and
 * thousands-separator formatting.
 */
package info.garrera.horoscope.achievements.model

import android.annotation.SuppressLint
import info.garrera.horoscope.achievements.model.icons.AchievementIcon
import info.garrera.horoscope.achievements.model.icons.TextAchievementIcon
import info.garrera.utils.secondsToMinutes

@Suppress("TooManyFunctions")
class AchievementFactory {
    @SuppressLint("DefaultLocale")
    fun saveFavoriteAchievements(achievementTiers: List<AchievementTier>): List<Achievement> {
        val achievements = mutableListOf<Achievement>()

        for (tier in achievementTiers) {
            val title = "Save ${formatWithSeparators(tier.value)} Favorite${pluralOrEmpty(tier.value)}"

            val achievement = Achievement(
                title = title,
                icon = iconForValue(tier.value),
                iconText = textForValue(tier.value),
                tier = tier.value
            )

            achievements.add(achievement)
        }

        return achievements
    }

    @SuppressLint("DefaultLocale")
    fun revisitFavoriteAchievements(achievementTiers: List<AchievementTier>): List<Achievement> {
        val achievements = mutableListOf<Achievement>()

        for (tier in achievementTiers) {
            val title = "Revisit ${formatWithSeparators(tier.value)} Favorite${pluralOrEmpty(tier.value)}"

            val achievement = Achievement(
                title = title,
                icon = iconForValue(tier.value),
                iconText = textForValue(tier.value),
                tier = tier.value
            )

            achievements.add(achievement)
        }

        return achievements
    }

    @SuppressLint("DefaultLocale")
    fun openReminderAchievements(achievementTiers: List<AchievementTier>): List<Achievement> {
        val achievements = mutableListOf<Achievement>()

        for (tier in achievementTiers) {
            val title = "Open ${formatWithSeparators(tier.value)} Reminder${pluralOrEmpty(tier.value)}"

            val achievement = Achievement(
                title = title,
                icon = iconForValue(tier.value),
                iconText = textForValue(tier.value),
                tier = tier.value
            )

            achievements.add(achievement)
        }

        return achievements
    }

    @SuppressLint("DefaultLocale")
    fun createReminderAchievements(achievementTiers: List<AchievementTier>): List<Achievement> {
        val achievements = mutableListOf<Achievement>()

        for (tier in achievementTiers) {
            val title = "Create ${formatWithSeparators(tier.value)} Reminder${pluralOrEmpty(tier.value)}"

            val achievement = Achievement(
                title = title,
                icon = iconForValue(tier.value),
                iconText = textForValue(tier.value),
                tier = tier.value
            )

            achievements.add(achievement)
        }

        return achievements
    }

    fun readDailyHoroscopeAchievements(achievementTiers: List<AchievementTier>): List<Achievement> {
        val achievements = mutableListOf<Achievement>()

        for (tier in achievementTiers) {
            // Unlike the favorite and reminder titles, this one inserts the raw number without
            // separators, so a tier of 1000 stays "1000".
            val title = "Read ${tier.value} Daily Horoscope${pluralOrEmpty(tier.value)} in 1 Day"

            val achievement = Achievement(
                title = title,
                icon = iconForValue(tier.value),
                iconText = textForValue(tier.value),
                tier = tier.value
            )

            achievements.add(achievement)
        }

        return achievements
    }

    /**
     * Tier values here are read as seconds. The title, icon and icon text all use the converted
     * minutes, while tier keeps the seconds, so unlockInRange in AchievementGroup compares
     * progress against the seconds value.
     */
    fun minuteReadAchievements(achievementTiers: List<AchievementTier>): List<Achievement> {
        val achievements = mutableListOf<Achievement>()

        for (tier in achievementTiers) {
            val minutes = tier.value.secondsToMinutes()
            val title = "$minutes Minute${pluralOrEmpty(minutes)} Read"

            val achievement = Achievement(
                title = title,
                icon = iconForValue(minutes),
                iconText = textForValue(minutes),
                tier = tier.value
            )

            achievements.add(achievement)
        }

        return achievements
    }

    fun consecutiveDayAchievements(achievementTiers: List<AchievementTier>): List<Achievement> {
        val achievements = mutableListOf<Achievement>()

        for (tier in achievementTiers) {
            // The title starts with the number, so tier 7 gives "7 Consecutive Days".
            val title = "${formatWithSeparators(tier.value)} Consecutive Day${pluralOrEmpty(tier.value)}"

            val achievement = Achievement(
                title = title,
                icon = iconForValue(tier.value),
                iconText = textForValue(tier.value),
                tier = tier.value
            )

            achievements.add(achievement)
        }

        return achievements
    }

    fun readYourDailyHoroscopeAchievements(achievementTiers: List<AchievementTier>): List<Achievement> {
        val achievements = mutableListOf<Achievement>()

        for (tier in achievementTiers) {
            // Uses lower-case "time" and the raw number, so tier 5 gives "Read Your Daily
            // Horoscope 5 times".
            val title = "Read Your Daily Horoscope ${tier.value} time${pluralOrEmpty(tier.value)}"

            val achievement = Achievement(
                title = title,
                icon = iconForValue(tier.value),
                iconText = textForValue(tier.value),
                tier = tier.value
            )

            achievements.add(achievement)
        }

        return achievements
    }


    @SuppressLint("DefaultLocale")
    fun usageTimeAchievements(achievementTiers: List<AchievementTier>): List<Achievement> {
        val achievements = mutableListOf<Achievement>()

        for (tier in achievementTiers) {
            val title = "Usage ${formatWithSeparators(tier.value)} Time${pluralOrEmpty(tier.value)}"

            val achievement = Achievement(
                title = title,
                icon = iconForValue(tier.value),
                iconText = textForValue(tier.value),
                tier = tier.value
            )

            achievements.add(achievement)
        }

        return achievements
    }

    @SuppressLint("DefaultLocale")
    fun useAppTimeAchievements(achievementTiers: List<AchievementTier>): List<Achievement> {
        val achievements = mutableListOf<Achievement>()

        for (tier in achievementTiers) {
            // A tier of 1 reads "Use App 1 Time in One Day", and a tier of 3 reads "Use App 3
            // Times in One Day".
            val title = "Use App ${formatWithSeparators(tier.value)} Time${pluralOrEmpty(tier.value)} in One Day"

            val achievement = Achievement(
                title = title,
                icon = iconForValue(tier.value),
                iconText = textForValue(tier.value),
                tier = tier.value
            )

            achievements.add(achievement)
        }

        return achievements
    }

}

/**
 * Icon size depends only on the length of the plain decimal string, not on the separator-formatted
 * title text.
 */
fun iconForValue(value: Int): AchievementIcon {
    return iconForDigitCount(value)
}

fun textForValue(value: Int): String {
    return plainText(value)
}

/**
 * Anything at or below 1, including 0 and negatives, counts as singular: 1 gives "" and 2 gives
 * "s". A different suffix can be passed as plural.
 */
fun pluralOrEmpty(value: Int, plural: String = "s"): String {
    return if (value <= 1) {
        ""
    } else {
        plural
    }
}

/**
 * Counts the characters of the plain string, so a minus sign counts too: 7 gives size1, -5 and 42
 * give size2, 250 gives size3, and 1000 and above fall to size4.
 */
private fun iconForDigitCount(value: Int): AchievementIcon {
    return when (plainText(value).length) {
        1 -> TextAchievementIcon.size1
        2 -> TextAchievementIcon.size2
        3 -> TextAchievementIcon.size3
        else -> TextAchievementIcon.size4
    }
}

/**
 * %,d inserts the default locale's grouping separator, so 1234567 becomes "1,234,567" under a
 * comma-grouping locale.
 */
fun formatWithSeparators(value: Int): String {
    return String.format("%,d", value)
}

/**
 * Plain decimal with no grouping, used for both icon text and icon sizing so the two agree.
 */
private fun plainText(value: Int): String {
    return "$value"
}
