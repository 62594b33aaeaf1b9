/*
 * Routes note reads and writes either to the local dump file or to the signed-in user's Firebase
 * notes, depending on the application's network mode.
 */
package info.garrera.horoscope.notes

import android.content.Context
import info.garrera.horoscope.HoroscopeApplication
import info.garrera.horoscope.listener.OnNoteCompleteListener
import info.garrera.horoscope.login.FirAuth
import timber.log.Timber

/**
 * Helper class to handle notes depending on network mode.
 */
class NotesStorage {
    // mode 0 keeps notes in the local dump only
    private val isLocalMode: Boolean
        get() = HoroscopeApplication.instance.getNetworkMode() == 0

    fun getNote(context: Context, contentID: String, completeListener: OnNoteCompleteListener) {
        // In local mode the listener is called synchronously with the dump's entry, or with null
        // when the key is absent.
        if (isLocalMode) {
            NotesDumpLocalReader(context).getNote(contentID).let {
                Timber.d("Notes -> loaded from local dump: $it")
                completeListener.onNoteComplete(it)
            }
            return
        }
        if (FirAuth.isSignedOut()) {
            completeListener.onNoteComplete(null)
            return
        }
        NotesFirDbProxy(FirAuth.getCurrentUid())
                .getNote(contentID, completeListener)
    }

    /**
     * Deletion does not check the network mode, so it always targets Firebase when a user is
     * signed in.
     */
    fun deleteNote(contentID: String) {
        if (FirAuth.isSignedOut()) {
            return
        }
        NotesFirDbProxy(FirAuth.getCurrentUid())
                .deleteNote(contentID)
    }

    fun saveNote(note: String?, contentID: String) {
        if (isLocalMode) {
            return
        }
        if (FirAuth.isSignedOut()) {
            return
        }
        // A null note removes the remote entry.
        if (note != null) {
            NotesFirDbProxy(FirAuth.getCurrentUid())
                    .saveNote(note, contentID)
        } else {
            deleteNote(contentID)
        }
    }
}
