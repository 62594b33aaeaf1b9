package info.garrera.horoscope.appsettings

import android.content.Context
import android.content.SharedPreferences
import com.beldadex.util.SingletonHolder
import info.garrera.horoscope.Resources

/**
 * The app's settings, kept in the "<package>.daily" preferences file (backed up by
 * AppBackupAgent).
 */
class PrefHandler private constructor(context: Context) {
    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences(context.packageName + ".daily", Context.MODE_PRIVATE)

    fun getString(key: String, def: String?): String? = prefs.getString(key, def)

    fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()

    fun getInt(key: String, def: Int): Int = prefs.getInt(key, def)

    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    fun getLong(key: String, def: Long): Long = prefs.getLong(key, def)

    fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()

    fun getBoolean(key: String, def: Boolean): Boolean = prefs.getBoolean(key, def)

    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    fun remove(key: String) = prefs.edit().remove(key).apply()

    /**
     * The saved theme id, "NA" while none is saved.
     */
    fun getThemeID(): String = getString("theme", "NA")!!

    fun setThemeID(themeId: String) = putString("theme", themeId)

    /**
     * The reading text size in sp, from the saved size id ("m" when none is saved).
     */
    val fontSize: Float
        get() = (Resources.textSizes[getString("fontSize", "m")] ?: Resources.textSizes["m"]!!).toFloat()

    val isTomorrowEnabled: Boolean
        get() = getBoolean("show_tomorrow", false)

    fun setShowTomorrow(show: Boolean) = putBoolean("show_tomorrow", show)

    fun isSignHintVisible(): Boolean = getBoolean("sign_hints", true)

    fun isAchievementNotificationEnabled(): Boolean = isAchievementTrackingEnabled()

    fun isAchievementTrackingEnabled(): Boolean = getBoolean("achievement_tracking", true)

    fun setAchievementTrackingEnabled(enabled: Boolean) = putBoolean("achievement_tracking", enabled)

    companion object : SingletonHolder<PrefHandler, Context>(::PrefHandler)
}
