/*
 * Copies a user's notes between the Firebase database and the local dump file, reporting each
 * outcome through one onNotesCopied call with a success flag and a note count. dumpNotes
 * overwrites the local file with the remote set, and uploadNotes merges the file's entries into
 * the remote set.
 */
package info.garrera.horoscope.notes

import android.content.Context
import info.garrera.horoscope.listener.OnNotesCompleteListener
import info.garrera.horoscope.listener.OnNotesCopierCompleteListener
import info.garrera.horoscope.listener.OnNotesMergeCompleteListener

/**
 * Handles notes backup/restore to/from json file.
 */
class NotesCopier(private val appContext: Context) {
    fun dumpNotes(uid: String, completeListener: OnNotesCopierCompleteListener) =
        NotesFirDbProxy(uid).getAllNotes(object : OnNotesCompleteListener {
            // A null map is reported as failure with zero notes. The proxy passes null on
            // cancellation and when nothing is stored remotely.
            override fun onNotesComplete(notesHash: HashMap<String, String>?) = notesHash?.let {
                NotesDumpLocalReader(appContext, it).writeToFile()
                completeListener.onNotesCopied(true, it.size)
            } ?: completeListener.onNotesCopied(false, 0)
        })

    fun uploadNotes(uid: String, completeListener: OnNotesCopierCompleteListener) {
        NotesDumpLocalReader(appContext).getNotes().let { notesHash ->
            if (notesHash.isEmpty()) {
                // An empty or missing dump fails here without touching the network.
                completeListener.onNotesCopied(false, 0)
                return
            }

            NotesFirDbProxy(uid).mergeNotes(notesHash, object : OnNotesMergeCompleteListener {
                override fun onNotesMerged(success: Boolean) =
                        completeListener.onNotesCopied(success, notesHash.size)
            })
        }
    }
}
