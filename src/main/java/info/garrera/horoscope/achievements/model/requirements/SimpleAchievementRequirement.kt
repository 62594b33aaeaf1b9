package info.garrera.horoscope.achievements.model.requirements

/*
    A simple achievement requirement is something that must be set to specific value()
    in order to achieve completion.
 */
sealed class SimpleAchievementRequirement : BaseAchievementRequirement() {
    /**
     * None of these subclasses holds a value; only the type tells them apart.
     */
    class bool : SimpleAchievementRequirement()
    class int : SimpleAchievementRequirement()
    class string : SimpleAchievementRequirement()
}
