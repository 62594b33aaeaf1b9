package info.garrera.horoscope.achievements.model.requirements

import info.garrera.horoscope.achievements.model.AchievementProperty

/*
    A requirement that can be completed multiple times.
 */
data class RepeatingAchievementRequirement(private var property: AchievementProperty, private var targetValue: Int) : BaseAchievementRequirement()
