package info.garrera.horoscope.achievements.model.requirements

/*
    An achievement may require various actions to be completed.
 */
interface AchievementRequirement
