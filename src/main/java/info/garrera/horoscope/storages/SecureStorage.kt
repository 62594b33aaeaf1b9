/*
 * Stores string values in the preferences behind PrefHandler, passing each through
 * StringUtils.encode with Aux.rhp on write and StringUtils.decode on read. Achievements are kept
 * as JSON text and remote config as plain text, each under its own fixed key.
 */
package info.garrera.horoscope.storages

import android.content.Context
import com.beldadex.android.util.streaming.StringUtils
import com.beldadex.util.SingletonHolder
import info.garrera.horoscope.activity.Aux
import info.garrera.horoscope.appsettings.PrefHandler
import org.json.JSONObject
import timber.log.Timber

class SecureStorage private constructor(context: Context) {

    private val prefHandler = PrefHandler.getInstance(context)

    fun readSecureValue(forKey: String): String {
        val encodedString = prefHandler.getString(forKey, "")!!
        // A missing or empty stored value returns an empty string without calling decode.
        if (encodedString.isEmpty()) {
            return ""
        }
        return StringUtils.decode(encodedString, Aux.rhp)
    }


    fun writeSecureValue(forKey: String, string: String) {
        // Blank input, including empty, is ignored and leaves any stored value in place;
        // removeSecureValue is what deletes a key.
        if (string.isBlank() || string.isEmpty()) {
            return
        }
        val encrypt = StringUtils.encode(string, Aux.rhp)
        prefHandler.putString(forKey, encrypt)
    }

    fun removeSecureValue(forKey: String) = prefHandler.remove(forKey)

    fun getAchievements(): JSONObject {
        val achievementsAsStr = readSecureValue(SecureStorageKeys.ACHIEVEMENTS).let {
            // An empty stored value becomes "{}", so callers get an empty JSONObject instead of a
            // parse error.
            if (it.isEmpty()) "{}" else it
        }
        return JSONObject(achievementsAsStr)
    }


    fun saveAchievements(achievementsAsString: String) {
        Timber.i(
            "Achievements -> storing achievements to secure storage: %s",
            achievementsAsString
        )
        writeSecureValue(SecureStorageKeys.ACHIEVEMENTS, achievementsAsString)
    }


    fun saveAchievements(achievements: JSONObject) {
        return saveAchievements(achievements.toString())
    }

    fun saveRemoteConfig(rcAsString: String) {
        return writeSecureValue(SecureStorageKeys.REMOTE_CONFIG, rcAsString)
    }

    fun getRemoteConfig(): String {
        return readSecureValue(SecureStorageKeys.REMOTE_CONFIG)
    }

    companion object : SingletonHolder<SecureStorage, Context>(::SecureStorage)
}
