package info.garrera.horoscope.activity

import info.garrera.horoscope.HoroscopeApplication
import info.garrera.horoscope.appsettings.PrefHandler
import org.json.JSONObject
import java.util.UUID

/**
 * The app's hidden keys and settings. None of their original values is known here: the keys are
 * made at random once per install, and the settings have no entries, so the code's defaults apply.
 */
object Aux {
    /**
     * The key SecureStorage encodes its values with.
     */
    val rhp: String
        get() = installKey("install_key_rhp")

    fun getAvalue(): String = installKey("install_key_avalue")

    /**
     * Per-subscription settings by the subscription's obfuscated id: none.
     */
    fun getSubscriptionsConfig(): JSONObject = JSONObject()

    @Synchronized
    private fun installKey(name: String): String {
        val prefs = PrefHandler.getInstance(HoroscopeApplication.instance)
        return prefs.getString(name, null) ?: UUID.randomUUID().toString().also { prefs.putString(name, it) }
    }
}
