package info.garrera.horoscope

/**
 * Fixed settings of the app's behaviour.
 */
class AppConfig private constructor() {
    /**
     * How long (ms) a screen stays in front before it counts as used.
     */
    val meaningfulUsageDelay: Long = 5000L

    companion object {
        val instance = AppConfig()

        @JvmStatic
        val isFavoritesDisabled: Boolean = false

        /**
         * A reading longer than this counts as read.
         */
        @JvmStatic
        fun minimumReadSeconds(): Int = 20
    }
}
