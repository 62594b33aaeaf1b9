/*
 * Keeps the app's theme catalogue as a singleton built from a Context: an ordered list of code and
 * label pairs, plus a lookup keyed by code. Construction first inserts entries for whichever
 * seasonal events are active and then indexes every list entry by code, so the map holds the
 * seasonal entries too. randomThemeId picks a code from the list, and getThemeIndex turns a code
 * into its position in the map.
 */
package info.garrera.horoscope.themes

import android.content.Context
import com.beldadex.util.SingletonHolder
import info.garrera.horoscope.events.Event
import info.garrera.horoscope.events.EventsManager
import info.garrera.javame.utils.HashMapStableIndexed
import kotlin.random.Random

class Themes private constructor(context: Context) {
    private val defaultThemes = arrayListOf(
        AppTheme("random", "• Random •"),
        AppTheme("sunflowers", "• Sunflowers •"),
        AppTheme("spring_clovers", "• Spring Clovers •"),
        AppTheme("autumn_02", "• Autumn Forest •"),
        AppTheme("valentine_foliage", "• Hearts Foliage •"),
        AppTheme("misty_planet", "• Misty Planet •"),
        AppTheme("starry_night", "• Starry Night •"),
        AppTheme("winter_frost", "• Winter Frost •"),
        AppTheme("dark_night", "• Dark Night •"),
        AppTheme("red", "• Red •"),
        AppTheme("deep_purple", "• Deep Purple •"),
        AppTheme("blue", "• Vibrant Blue •"),
        AppTheme("deep_orange", "• Deep Orange •"),
        AppTheme("grey", "• Grey •"),
        AppTheme("blue_grey", "• Blue Grey •"),
        AppTheme("dark_grey", "• Dark Grey •"),
        AppTheme("almost_black", "• Almost Black •"),
        AppTheme("black", "• Black •")
    )

    /**
     * This is the same ArrayList object as defaultThemes, not a copy, so seasonal inserts also
     * change defaultThemes.
     */
    val themes = defaultThemes
    val themesById: HashMapStableIndexed<String, AppTheme> = HashMapStableIndexed()

    init {
        // Seasonal entries must be inserted before the loop below, or themesById would miss them.
        addSeasonalThemes(context)

        for (theme in themes) {
            // A repeated code would overwrite the earlier entry. All codes listed here are
            // distinct.
            themesById[theme.code] = theme
        }
    }

    private fun addSeasonalThemes(context: Context) {
        if (EventsManager.getInstance(context).isEventActive(Event.HALLOWEEN)) {
            // Each insert goes to index 1, which keeps "random" at index 0 and pushes earlier
            // inserts down. The Halloween block therefore ends up as Funky Pumpkin, Cozy Witch
            // House, Haunted Castle, Halloween Night, and later active events are placed ahead of
            // it.
            themes.add(1, AppTheme("halloween_night", "• Halloween Night •"))
            themes.add(1, AppTheme("halloween_01", "• Haunted Castle •"))
            themes.add(1, AppTheme("halloween_03", "• Cozy Witch House •"))
            themes.add(1, AppTheme("halloween_40", "• Funky Pumpkin •"))
        }

        if (EventsManager.getInstance(context).isEventActive(Event.CHRISTMAS)) {
            themes.add(1, AppTheme("christmas", "• Winter Holidays •"))
        }

        if (EventsManager.getInstance(context).isEventActive(Event.JULY_FOURTH)) {
            themes.add(1, AppTheme("july_fourth", "• 4th of July •"))
        }

        if (EventsManager.getInstance(context).isEventActive(Event.VALENTINE)) {
            themes.add(1, AppTheme("valentine_chocolate_hearts", "• Chocolate Hearts •"))
        } else {
            themes.remove(AppTheme("valentine_chocolate_hearts", "• Chocolate Hearts •"))
        }

        if (EventsManager.getInstance(context).isEventActive(Event.STPATRICK)) {
            themes.add(1, AppTheme("st_patrick", "• St Patrick •"))
        }
    }

    /**
     * The lower bound 1 skips "random" at index 0, so it is never returned. The upper bound is
     * exclusive, so with the 18 default entries the index falls in 1..17.
     */
    fun randomThemeId(): String {
        // defaultThemes shares storage with themes, so active seasonal entries enlarge the bound.
        // With only Christmas active, the size is 19 and the index falls in 1..18, which can
        // select "christmas" at index 1.
        val index = Random.nextInt(1, defaultThemes.size)
        return defaultThemes[index].code
    }

    /**
     * themesById was filled in list order, so this reports a code's position in that order.
     */
    fun getThemeIndex(themeID: String) = themesById.indexOfKey(themeID)

    /**
     * The constructor is private and is reached only through this SingletonHolder companion, which
     * is given a reference to it.
     */
    companion object : SingletonHolder<Themes, Context>(::Themes)
}
