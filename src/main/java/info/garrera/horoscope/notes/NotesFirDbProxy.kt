/*
 * Reads and writes one user's notes in the Firebase Realtime Database. Each note is a string keyed
 * by content ID under the IDs child of mReference. Reads are one-shot and hand their result, or
 * null, to a listener. mergeNotes reports only success or failure. saveNote and deleteNote are
 * fire-and-forget and only log errors.
 */
package info.garrera.horoscope.notes

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.GenericTypeIndicator
import com.google.firebase.database.ValueEventListener
import info.garrera.horoscope.FIR.AbstractFirDBProxy
import info.garrera.horoscope.listener.OnNoteCompleteListener
import info.garrera.horoscope.listener.OnNotesCompleteListener
import info.garrera.horoscope.listener.OnNotesMergeCompleteListener
import timber.log.Timber

/**
 * Working with notes in Firebase database for selected user.
 */
class NotesFirDbProxy(uid: String) : AbstractFirDBProxy() {
    /**
     * Ties the instance to one user from construction: the uid goes to the base class before any
     * other method can run.
     */
    init {
        setUid(uid)
    }

    override fun getBasePath(): String = "fav-notes"

    private val idsPath: String
        get() = "IDs"

    fun getAllNotes(completeListener: OnNotesCompleteListener) {
        Timber.v("Notes -> getting all notes")
        mReference.child(idsPath).addListenerForSingleValueEvent(object : ValueEventListener {
            // Firebase cannot deserialize a generic HashMap from a plain class literal. The
            // anonymous subclass keeps the String-to-String type arguments for getValue.
            private val typeIndicator = object : GenericTypeIndicator<HashMap<String, String>>() {}

            override fun onCancelled(databaseError: DatabaseError) {
                Timber.w("Notes -> all notes request got canceled %s", databaseError.message)
                completeListener.onNotesComplete(null)
            }

            // getValue gives null when no notes exist at this location, so the listener sees the
            // same null as on cancellation. Callers cannot tell an empty account from a failed
            // read.
            override fun onDataChange(dataSnapshot: DataSnapshot) = dataSnapshot.getValue(typeIndicator).let {
                Timber.v("Notes -> got %s ", it)
                completeListener.onNotesComplete(it)
            }
        })
    }

    fun getNote(contentID: String, completeListener: OnNoteCompleteListener) {
        Timber.v("Notes -> getting for contentID = %s", contentID)
        mReference.child(idsPath).child(contentID).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onCancelled(databaseError: DatabaseError) {
                Timber.w("Notes -> note - request for contentID = %s got canceled %s", contentID, databaseError.message)
                completeListener.onNoteComplete(null)
            }

            override fun onDataChange(dataSnapshot: DataSnapshot) = dataSnapshot.getValue(String::class.java).let {
                Timber.v("Notes -> got %s for contentID = %s", it, contentID)
                completeListener.onNoteComplete(it)
            }
        })
    }

    fun mergeNotes(notes: java.util.HashMap<String, String>, completeListener: OnNotesMergeCompleteListener) {
        // updateChildren writes only the given keys. Remote notes absent from the map stay, and
        // keys present in both are overwritten. For example, remote {a, b} merged with {b, c} ends
        // as {a, b, c}, with b taken from the map.
        mReference.child(idsPath).updateChildren(notes) { e, r -> onMergeDone(completeListener, e, r) }
    }

    fun deleteNote(contentID: String) {
        mReference.child(idsPath).child(contentID).removeValue { error, ref -> onNoteDeleted(error, ref) }
    }

    fun saveNote(note: String, contentID: String) {
        mReference.child(idsPath).child(contentID).setValue(note) { error, ref -> onNoteUpdated(error, ref) }
    }

    private fun onNoteUpdated(databaseError: DatabaseError?, databaseReference: DatabaseReference) =
            databaseError?.let { Timber.w("Notes -> Update note error %s", it) } ?: Unit

    private fun onNoteDeleted(databaseError: DatabaseError?, databaseReference: DatabaseReference) =
            databaseError?.let { Timber.w("Notes -> Can't delete note %s", it) } ?: Unit

    /**
     * Success means no database error. Any error is logged before the listener runs.
     */
    private fun onMergeDone(listener: OnNotesMergeCompleteListener,
                            databaseError: DatabaseError?, databaseReference: DatabaseReference) {
        databaseError?.let { Timber.w("Notes -> Can't merge notes %s", it) }
        listener.onNotesMerged(databaseError == null)
    }
}
