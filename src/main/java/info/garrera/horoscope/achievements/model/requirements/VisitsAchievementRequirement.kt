package info.garrera.horoscope.achievements.model.requirements

import info.garrera.horoscope.achievements.model.AchievementProperty

/*
    Any kind of requirement that expects you to visit something / get something a specific number of times
 */
data class VisitsAchievementRequirement(private var property: AchievementProperty, private var targetValue: Int?) : BaseAchievementRequirement()
