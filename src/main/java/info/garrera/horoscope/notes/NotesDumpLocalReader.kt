package info.garrera.horoscope.notes

import android.content.Context

/**
 * Storage for a set of notes.
 */
class NotesDumpLocalReader(context: Context, notesMap: java.util.HashMap<String, String>? = null) :
        NotesLocalReader(context, "notes_dump.json", notesMap)
