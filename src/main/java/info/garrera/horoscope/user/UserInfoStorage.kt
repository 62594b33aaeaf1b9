package info.garrera.horoscope.user

import android.content.Context
import com.beldadex.util.SingletonHolder
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import info.garrera.horoscope.FIR.AbstractFirDBProxy
import info.garrera.horoscope.login.FirAuth
import timber.log.Timber

/**
 * The signed-in user's profile, kept in the Realtime Database at user-info/<uid>.
 */
class UserInfoStorage private constructor() {
    private class Proxy(uid: String) : AbstractFirDBProxy() {
        init {
            setUid(uid)
        }

        override fun getBasePath(): String = "user-info"

        val reference get() = mReference
    }

    /**
     * Gives null, on the main thread, when nobody is signed in or the user has no profile yet.
     */
    fun fetchUserProfile(completion: (UserProfile?) -> Unit) {
        if (FirAuth.isSignedOut()) {
            completion(null)
            return
        }
        Proxy(FirAuth.getCurrentUid()).reference.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) = completion(snapshot.getValue(UserProfile::class.java))

            override fun onCancelled(error: DatabaseError) {
                Timber.w("Profile -> fetch canceled %s", error.message)
                completion(null)
            }
        })
    }

    /**
     * False when nobody is signed in, so the profile has nowhere to go.
     */
    fun save(profile: UserProfile): Boolean {
        if (FirAuth.isSignedOut()) return false
        Proxy(FirAuth.getCurrentUid()).reference.setValue(profile)
        return true
    }

    companion object : SingletonHolder<UserInfoStorage, Context>({ UserInfoStorage() })
}
