package info.garrera.horoscope.notes

import android.content.Context

/**
 * storage for draft notes.
 */
class NotesDraftLocalStorage(context: Context) : NotesLocalWriter(context, "note_drafts.json")
