/*
 * Tests NotesStorage, NotesDraftLocalStorage and NotesMigrator under Robolectric with Firebase
 * auth. read seeds its result with the non-null value unread, idles the main looper and returns
 * what the getNote callback set. A callback that never fires therefore shows up as that value
 * rather than as null. The migration test dumps an anonymous session's notes and signs back into
 * an account that already has a note. After migrating, it expects both notes to be readable.
 */
package info.garrera.horoscope.notes

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import info.garrera.horoscope.listener.OnNoteCompleteListener
import info.garrera.horoscope.login.FirAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotesTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun read(contentId: String): String? {
        var result: String? = "unread"
        NotesStorage().getNote(context, contentId, object : OnNoteCompleteListener {
            override fun onNoteComplete(note: String?) {
                result = note
            }
        })
        idle()
        return result
    }

    @Test
    fun noteIsAddedReadEditedAndRemoved() {
        val storage = NotesStorage()
        // A note never saved reads as null, which also proves the callback ran.
        assertNull(read("daily_leo_1"))
        storage.saveNote("first", "daily_leo_1")
        assertEquals("first", read("daily_leo_1"))
        storage.saveNote("second", "daily_leo_1")
        assertEquals("second", read("daily_leo_1"))
        // Saving null removes the note.
        storage.saveNote(null, "daily_leo_1")
        assertNull(read("daily_leo_1"))
    }

    @Test
    fun draftOutlivesItsStorage() {
        // Each call builds a new NotesDraftLocalStorage, so the draft must persist beyond the
        // instance that wrote it.
        NotesDraftLocalStorage(context).putNote("unsaved", "daily_leo_1")
        assertEquals("unsaved", NotesDraftLocalStorage(context).getNote("daily_leo_1"))
        NotesDraftLocalStorage(context).removeNote("daily_leo_1")
        assertNull(NotesDraftLocalStorage(context).getNote("daily_leo_1"))
    }

    @Test
    fun anonymousNotesMoveToTheAccountSignedInto() {
        val auth = FirebaseAuth.getInstance()
        // Reusing one credential means the second sign-in returns to the same account uid.
        val google = GoogleAuthProvider.getCredential("google-user-1", null)
        auth.signInWithCredential(google)
        val accountUid = FirAuth.getCurrentUid()
        NotesStorage().saveNote("account note", "weekly_leo")
        auth.signOut()
        auth.signInAnonymously()
        NotesStorage().saveNote("anonymous note", "daily_leo_1")

        // The dump is taken while the anonymous session is still current.
        NotesMigrator(context).dumpNotesForMigration()
        idle()
        auth.signInWithCredential(google)
        assertEquals(accountUid, FirAuth.getCurrentUid())
        NotesMigrator(context).migrateNotes(true)
        idle()

        assertEquals("anonymous note", read("daily_leo_1"))
        assertEquals("account note", read("weekly_leo"))
        assertEquals(2, NotesDumpLocalReader(context).getNotes().size)
    }
}
