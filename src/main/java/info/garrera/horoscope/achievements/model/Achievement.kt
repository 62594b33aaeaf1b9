package info.garrera.horoscope.achievements.model

import android.graphics.drawable.Drawable
import info.garrera.horoscope.achievements.model.icons.AchievementIcon

/**
 * I represent an Achievement
 *
 * @param icon - an AchievementIcon (for example, a text icon)
 * @param badgeImg - an optional image drawable for the badge
 * @constructor Create a new achievement
 */
data class Achievement(
    val title: String,
    private val icon: AchievementIcon,
    val iconText: String? = null,
    private val badgeImg: Drawable? = null,
    val tier: Int = 0,
    private val progress: Int = 0
)
