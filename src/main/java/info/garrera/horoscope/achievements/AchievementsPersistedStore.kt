package info.garrera.horoscope.achievements

import android.content.Context
import com.beldadex.util.SingletonHolder
import info.garrera.horoscope.storages.SecureStorage
import org.json.JSONObject

/**
 * The achievements object kept in SecureStorage's achievements entry; every save writes it whole.
 */
class AchievementsPersistedStore private constructor(context: Context) : AchievementStore {
    private val secureStorage = SecureStorage.getInstance(context)

    val achievements: JSONObject = secureStorage.getAchievements()

    fun save(achievementsAsString: String) = secureStorage.saveAchievements(achievementsAsString)

    override fun save(key: String, value: String) {
        achievements.put(key, value)
        save(achievements.toString())
    }

    override fun load(key: String): String? = achievements.opt(key)?.toString()

    companion object : SingletonHolder<AchievementsPersistedStore, Context>(::AchievementsPersistedStore)
}
