/*
 * Fixed set of icons, each holding a one-character text label.
 */
package info.garrera.horoscope.achievements.model.icons

enum class TextAchievementIcon(private val text: String) : AchievementIcon {
    size1("1"),
    size2("2"),
    size3("3"),
    size4("4")
}
