/*
 * Holds a map of notes from content key to text, backed by a JSON file in the app's files
 * directory. The map comes from the constructor when one is given, and is otherwise loaded from
 * the file. writeToFile replaces the whole file with the current map.
 */
package info.garrera.horoscope.notes

import android.content.Context
import com.google.gson.Gson
import timber.log.Timber
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader

/**
 * Storage for a set of notes.
 */
open class NotesLocalReader(private val appContext: Context, private val fileName: String, notesMap: HashMap<String, String>?) {
    constructor(context: Context, fileName: String) : this(context, fileName, null)

    /**
     * A missing or unreadable file makes readFromFile return null, so the map starts empty instead
     * of failing construction.
     */
    private var notes = notesMap ?: readFromFile() ?: HashMap()

    private fun readFromFile(): HashMap<String, String>? {
        return try {
            File(appContext.filesDir, fileName).let {
                InputStreamReader(FileInputStream(it), Charsets.UTF_8).buffered().use { it.readText() }
            }.let {
                Gson().fromJson(it, HashMap::class.java) as HashMap<String, String>?
            }
        } catch (e: Exception) {
            Timber.d("Notes -> Couldn't load file $fileName. Exception $e")
            null
        }
    }

    fun getNotes(): HashMap<String, String> = notes

    fun getNote(key: String): String? = notes[key]

    protected fun getNotesMap(): HashMap<String, String> = notes

    /**
     * Exceptions are logged and swallowed, and the in-memory map keeps its contents either way.
     */
    fun writeToFile() {
        try {
            Gson().toJson(notes)
                .let {
                    File(appContext.filesDir, fileName).writeText(it)
                }
        } catch (e: Exception) {
            Timber.d("Notes -> Couldn't load file $fileName. Exception $e")
        }
    }
}
