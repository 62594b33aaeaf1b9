/*
 * Drives a seasonal theme swap through the status kept in prefs: setActive starts the event only
 * from UNDEFINED and stops it from any other status. Starting saves the user's current theme id,
 * posts the event theme on KBus, marks STARTED and posts a started event; stopping or cancelling
 * posts the saved theme back, or "misty_planet" when none is saved.
 */
package info.garrera.horoscope.events.handlers

import android.content.Context

import com.beldadex.android.util.analytics.Analytics

import info.garrera.horoscope.appsettings.PrefHandler
import info.garrera.horoscope.eventbus.CustomThemeEventStartedEvent
import info.garrera.horoscope.eventbus.ThemeUpdatedEventBusEvent
import info.garrera.horoscope.events.EventStatus
import info.garrera.horoscope.themes.AppThemeManager
import info.garrera.horoscope.themes.Themes
import info.garrera.rx.KBus

abstract class ThemeEventHandler(private val context: Context) : EventHandler() {

    protected abstract val themeCode: String
    override val prefs: PrefHandler = PrefHandler.getInstance(context)

    /**
     * Null when nothing is saved, such as after stop removes the entry.
     */
    private val userThemeCode: String?
        get() = prefs.getString(PREF_USER_THEME_CODE_DURING_EVENT, null)

    val themeName: String
        get() {
            val theme = Themes.getInstance(context).themesById[themeCode]
            // Falls back to "New" when Themes has no entry under themeCode.
            return theme?.name ?: "New"
        }

    /**
     * The user's theme is saved before the event theme is posted, so a later stop or cancel has
     * something to restore.
     */
    open fun start() {
        storeUserThemeCode(AppThemeManager.getInstance(context).getSavedThemeId())
        postThemeUpdated(themeCode)
        status = EventStatus.STARTED
        Analytics.trackEvent("themeEvent", themeCode, "START")
        postCustomThemeStarted()
    }

    /**
     * Status returns to UNDEFINED and the saved theme is dropped, so a later activation starts
     * from scratch.
     */
    private fun stop() {
        postRestoredTheme()
        clearStatus()
        storeUserThemeCode(null)
        Analytics.trackEvent("themeEvent", themeCode, "STOP")
    }

    /**
     * Unlike stop, keeps the saved theme and writes CANCELED, which keeps startIfUndefined from
     * restarting the event while the flag stays on.
     */
    fun cancel() {
        postRestoredTheme()
        status = EventStatus.CANCELED
        Analytics.trackEvent("themeEvent", themeCode, "CANCEL")
    }

    private fun postThemeUpdated(themeCode: String) {
        KBus.post(ThemeUpdatedEventBusEvent(themeCode, themeName))
    }

    private fun postCustomThemeStarted() {
        KBus.post(CustomThemeEventStartedEvent(this))
    }

    private fun postRestoredTheme() {
        val restoreTheme = userThemeCode ?: "misty_planet"
        postThemeUpdated(restoreTheme)
    }

    open fun setActive(active: Boolean) {
        if (active) {
            startIfUndefined()
        } else {
            stopIfStarted()
        }
    }

    private fun stopIfStarted() {
        // CANCELED also counts here, so a cancelled event is cleared once its flag turns off.
        if (status != EventStatus.UNDEFINED) {
            stop()
        }
    }

    private fun startIfUndefined() {
        if (status == EventStatus.UNDEFINED) {
            start()
        }
    }

    // Remembers the user's own theme while the event theme is shown; null clears it.
    private fun storeUserThemeCode(code: String?) {
        if (code != null) {
            prefs.putString(PREF_USER_THEME_CODE_DURING_EVENT, code)
        } else {
            prefs.remove(PREF_USER_THEME_CODE_DURING_EVENT)
        }
    }

    companion object {
        /**
         * One key shared by every handler subclass, so overlapping events write to the same saved
         * theme.
         */
        private const val PREF_USER_THEME_CODE_DURING_EVENT = "user_theme_code_during_event"
    }
}
