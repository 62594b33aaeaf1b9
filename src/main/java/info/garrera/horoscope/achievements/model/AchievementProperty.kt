/*
 * Names each tracked achievement property with a string. Every constant's propertyName equals its
 * own identifier text, and the empty companion object allows companion extensions to be declared
 * on the enum.
 */
package info.garrera.horoscope.achievements.model

enum class AchievementProperty(val propertyName:String) {
    isLogged("isLogged"),
    isFullProfile("isFullProfile"),
    consecutiveDays("consecutiveDays"),
    totalUsage("totalUsage"),
    readTime("readTime"),
    readCount("readCount"),
    readDaily("readDaily"),
    remindersCreated("remindersCreated"),
    remindersOpened("remindersOpened"),
    favoritesCount("favoritesCount"),
    visitedZodiacSigns("visitedZodiacSigns"),
    visitedChineseSigns("visitedChineseSigns"),
    visitedScreens("visitedScreens"),
    visitedCompatibility("visitedCompatibility"),
    ;

    companion object
}
