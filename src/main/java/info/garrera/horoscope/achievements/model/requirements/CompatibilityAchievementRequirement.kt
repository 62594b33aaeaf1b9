/*
 * Sealed set of three memberless variants, so a when over them needs no else branch.
 */
package info.garrera.horoscope.achievements.model.requirements

sealed class CompatibilityAchievementRequirement : BaseAchievementRequirement() {
    class allSigns : CompatibilityAchievementRequirement()
    class yourSign : CompatibilityAchievementRequirement()
    class partnerSign : CompatibilityAchievementRequirement()
}
