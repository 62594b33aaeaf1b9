package info.garrera.horoscope.FIR

import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase

/**
 * Base of the proxies that keep one user's data in the Realtime Database, at <basePath>/<uid>.
 */
abstract class AbstractFirDBProxy {
    /**
     * The user's node; set by setUid.
     */
    protected lateinit var mReference: DatabaseReference

    abstract fun getBasePath(): String

    fun setUid(uid: String) {
        mReference = FirebaseDatabase.getInstance().getReference(getBasePath()).child(uid)
    }
}
