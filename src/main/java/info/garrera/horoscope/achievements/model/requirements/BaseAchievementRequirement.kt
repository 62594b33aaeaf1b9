/*
 * Open, memberless base that the concrete requirement kinds extend.
 */
package info.garrera.horoscope.achievements.model.requirements

open class BaseAchievementRequirement : AchievementRequirement
