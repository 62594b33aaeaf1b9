/*
 * Adds edit operations to a file-backed notes map and saves the whole file after each change.
 * Removing an absent key writes nothing.
 */
package info.garrera.horoscope.notes

import android.content.Context

/**
 * Local storage for set of notes.
 */
open class NotesLocalWriter(context: Context, fileName: String) : NotesLocalReader(context, fileName) {

    fun removeNote(key: String) = getNote(key)?.let {
        getNotesMap().remove(key)
        writeToFile()
    } ?: Unit

    fun putNote(note: String, key: String) {
        getNotesMap().put(key, note)
        writeToFile()
    }
}
