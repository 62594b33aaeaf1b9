package info.garrera.horoscope.cache

/**
 * The period a cached reading covers: a day, a week or a month.
 */
enum class HoroscopeCacheType {
    D, W, M;

    companion object {
        /**
         * The type of a request interval key: "2024w05" is a week, "2024m05" a month, a date a day.
         */
        @JvmStatic
        fun ofKey(key: String): HoroscopeCacheType = when {
            key.contains('w') -> W
            key.contains('m') -> M
            else -> D
        }
    }
}
