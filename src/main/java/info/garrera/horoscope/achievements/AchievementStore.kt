package info.garrera.horoscope.achievements

/**
 * Where the achievement groups keep their progress, as strings under their codes.
 */
interface AchievementStore {
    fun save(key: String, value: String)

    fun load(key: String): String?

    operator fun get(key: String): String? = load(key)
}
