/*
 * Keeps the app-wide theme state: the id saved in preferences, the id actually in use, and the
 * colours read from the applied style. Building the instance applies the saved theme at once, so
 * actualThemeID and themeColors are set before any caller reads them. A saved id of "random" is
 * turned into a theme picked from Themes on each style lookup, and that pick overwrites
 * actualThemeID. createTheme maps an id to its Themeable class, casting the context to Activity in
 * every branch. refreshTheme and changeTheme reapply the style to the stored context and record
 * the change time.
 */
package info.garrera.horoscope.themes

import android.app.Activity
import android.content.Context
import com.beldadex.util.SingletonHolder
import info.garrera.horoscope.appsettings.PrefHandler
import info.garrera.horoscope.style.ThemeColors
import info.garrera.horoscope.themes.base.Themeable
import timber.log.Timber

class AppThemeManager private constructor(private val context: Context) {

    /**
     * Set by applyCurrentTheme during construction, and replaced by resolveStyleResourceId
     * whenever "random" is resolved.
     */
    lateinit var actualThemeID: String
    lateinit var themeColors: ThemeColors

    /**
     * Normally the actual theme id and the saved theme id are the same.
     * The saved theme id is what the user has selected within the app.
     * When the user selects the random theme, the actual theme id is
     * the randomly chosen theme.
     */

    init {
        applyCurrentTheme()
    }

    /**
     * Looks up the style by the name "AppTheme.<id>"; getIdentifier returns 0 when no such style
     * exists. For "random" it also overwrites actualThemeID, so each call can change which theme
     * is reported.
     */
    private fun resolveStyleResourceId(whichTheme: String): Int {
        if (whichTheme == "random") {
            // Pick a random theme
            val randomId = Themes.getInstance(context).randomThemeId()
            actualThemeID = randomId
            Timber.d("ThemeStyle -> ::RANDOM:: Getting theme resource=AppTheme.%s", randomId)
            return context.resources.getIdentifier("AppTheme.$randomId", "style", context.packageName)
        } else {
            Timber.d("ThemeStyle -> Getting theme resource=AppTheme.%s", whichTheme)
            return context.resources.getIdentifier("AppTheme.$whichTheme", "style", context.packageName)
        }
    }

    private fun applyCurrentTheme() {
        lastChangeTime = System.currentTimeMillis()
        // First set to the saved id; when that id is "random", the lookup on the next line
        // replaces it with the picked theme.
        actualThemeID = getSavedThemeId()

        // setTheme must come first, so that ThemeColors reads the attributes of the newly applied
        // style.
        context.setTheme(getSavedThemeStyleResId())
        themeColors = ThemeColors(context.theme)
    }

    companion object : SingletonHolder<AppThemeManager, Context>(::AppThemeManager) {

        /**
         * Lives in the companion, so it can be read without the instance; it stays 0 until the
         * first apply.
         */
        private var lastChangeTime: Long = 0

        fun getLastChangeTime(): Long {
            return lastChangeTime
        }
    }

    /**
     * Uses the actual id, so a random selection gives the theme that was picked. A screen passes
     * itself, so that its decorations live on its own window.
     */
    fun getCurrentTheme(context: Context = this.context): Themeable {
        return createTheme(actualThemeID, context)
    }

    fun createTheme(themeId: String, context: Context = this.context): Themeable {

        return when (themeId) {
            "spring_clovers" ->
                SpringCloversTheme(context as Activity, resolveStyleResourceId(themeId))
            "sunflowers" ->
                SunflowersTheme(context as Activity, resolveStyleResourceId(themeId))
            "dark_night" ->
                DarkNightTheme(context as Activity, resolveStyleResourceId(themeId))
            "misty_planet" ->
                MistyPlanetTheme(context as Activity, resolveStyleResourceId(themeId))
            "winter_frost" ->
                WinterFrostTheme(context as Activity, resolveStyleResourceId(themeId))
            "starry_night" ->
                StarryNightTheme(context as Activity, resolveStyleResourceId(themeId))
            "valentine_foliage" ->
                HeartsFoliage(context as Activity, resolveStyleResourceId(themeId))
            "halloween_night" ->
                HalloweenNightTheme(context as Activity, resolveStyleResourceId(themeId))
            "halloween_01" ->
                HalloweenHauntedCastleTheme(context as Activity, resolveStyleResourceId(themeId))
            "halloween_03" ->
                HalloweenWitchHouseTheme(context as Activity, resolveStyleResourceId(themeId))
            "halloween_40" ->
                HalloweenFunkyPumpkinTheme(context as Activity, resolveStyleResourceId(themeId))
            "july_fourth" ->
                JulyFourthTheme(context as Activity, resolveStyleResourceId(themeId))
            "autumn_02" ->
                AutumnForestTheme(context as Activity, resolveStyleResourceId(themeId))
            "st_patrick" ->
                StPatrickTheme(context as Activity, resolveStyleResourceId(themeId))
            "valentine_chocolate_hearts" ->
                ChocolateHearts(context as Activity, resolveStyleResourceId(themeId))
            "christmas" ->
                ChristmasTheme(context as Activity, resolveStyleResourceId(themeId))
            else ->
                MaterialTheme(context as Activity, resolveStyleResourceId(themeId))
        }
    }

    fun getSavedThemeId(): String {
        var themeCode = PrefHandler.getInstance(context).getThemeID()
        // A stored "NA" falls back to misty_planet.
        if ("NA" == themeCode) themeCode = "misty_planet"
        return themeCode
    }

    fun getSavedThemeStyleResId(): Int {
        return resolveStyleResourceId(getSavedThemeId())
    }

    /**
     * The catalogue name of the theme shown, or its id when the catalogue lacks it.
     */
    fun getThemeName(): String = Themes.getInstance(context).themesById[actualThemeID]?.name ?: actualThemeID

    fun isChristmasTheme(): Boolean {
        return actualThemeID == "christmas"
    }

    fun isHalloweenNightTheme(): Boolean {
        return actualThemeID == "halloween_night"
    }
    
    fun isRandomTheme(): Boolean {
        // Checks the saved id rather than actualThemeID, because under random actualThemeID holds
        // the picked theme.
        return getSavedThemeId() == "random"
    }

    fun isWinterFrostTheme(): Boolean {
        return actualThemeID == "winter_frost"
    }

    /**
     * Reapplies the saved theme; under random this picks a new theme and updates the change time.
     */
    fun refreshTheme() = applyCurrentTheme()

    fun changeTheme(newThemeID: String) {
        Timber.d("Theme - updating curr theme to %s", newThemeID)

        // Only a different id is saved and applied, so selecting "random" again keeps the current
        // pick.
        if (getSavedThemeId() != newThemeID) {
            PrefHandler.getInstance(context).setThemeID(newThemeID)
            applyCurrentTheme()
        }
    }
}
