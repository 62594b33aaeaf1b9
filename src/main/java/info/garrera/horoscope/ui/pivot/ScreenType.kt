package info.garrera.horoscope.ui.pivot

import java.util.HashMap

/**
 * Utility ScreenType object mapping screen type keys to the ViewPager's screen positions
 */
object ScreenType {

    /**
     * Every caller gets the same mutable map instance.
     */
    val typeMap: HashMap<String, Int>
        get() = LazyMappingHolder.typeMap

    // builds the map once, on first access
    private object LazyMappingHolder {
        /**
         * JVM class initialisation makes this single build thread-safe.
         */
        val typeMap: HashMap<String, Int> = createTypeMap()

        private fun createTypeMap(): HashMap<String, Int> {
            // Capacity 8 with the default 0.75 load factor allows 6 entries, which covers these
            // six without a resize.
            val screenMap = HashMap<String, Int>(8)
            // Values are ViewPager positions and must follow MainPagerAdapter's PALETTES order.
            screenMap.put("zodiac_yearly", 0)
            screenMap.put("compatibility", 1)
            screenMap.put("zodiac_characteristics", 2)
            screenMap.put("daily", 3)
            screenMap.put("chinese_yearly", 4)
            screenMap.put("druid", 5)
            return screenMap
        }
    }
}
