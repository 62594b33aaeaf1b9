package info.garrera.horoscope.reminders

import info.garrera.horoscope.FIR.AbstractFirDBProxy
import info.garrera.horoscope.login.FirAuth

/**
 * Keeps a copy of the user's reminders in the Realtime Database, at reminders/<uid>.
 */
class RemindersFirebaseService : AbstractFirDBProxy() {

    override fun getBasePath(): String = "reminders"

    /**
     * Replaces the stored copy with [reminders] once a user is signed in.
     */
    fun upload(reminders: List<Map<String, Any?>>) = FirAuth.runWhenSignedIn {
        setUid(FirAuth.getCurrentUid())
        mReference.setValue(reminders)
    }
}
