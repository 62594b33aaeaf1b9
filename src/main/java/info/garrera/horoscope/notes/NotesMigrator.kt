/*
 * Moves notes from one Firebase account to another through the local dump file.
 * dumpNotesForMigration saves the signed-in user's notes locally and, if there are any, records
 * that uid as a marker in preferences. A later migrateNotes under a different uid merges the dump
 * into the new account, clears the marker and re-dumps the merged set. Every entry point does
 * nothing while signed out.
 */
package info.garrera.horoscope.notes

import android.content.Context
import info.garrera.horoscope.appsettings.PrefHandler
import info.garrera.horoscope.listener.OnNotesCopierCompleteListener
import info.garrera.horoscope.login.FirAuth
import timber.log.Timber

/**
 * App notes migration helper class.
 */
class NotesMigrator(private val appContext: Context) {
    private val prefHandler = PrefHandler.getInstance(appContext)

    private fun clearMigrationUid() {
        prefHandler.remove("notes_migration_uid")
    }

    /**
     * Overwrites the local dump with the current account's notes; the outcome is only logged.
     */
    private fun downloadNotes() {
        if (FirAuth.isSignedOut()) {
            return
        }
        NotesCopier(appContext).dumpNotes(FirAuth.getCurrentUid(), object : OnNotesCopierCompleteListener {
            override fun onNotesCopied(success: Boolean, numberOfNotes: Int) {
                Timber.d("Notes -> migration finished")
            }
        })
    }

    fun cancelMigration() {
        Timber.d("Notes -> cancel migration")
        clearMigrationUid()
    }

    fun migrateNotes(afterDump: Boolean = false) {
        if (FirAuth.isSignedOut()) {
            return
        }
        // A null preference is treated as no marker.
        val migrationUid = prefHandler.getString("notes_migration_uid", "").orEmpty()
        val uid = FirAuth.getCurrentUid()
        // Example: notes dumped under account A leave marker A, and after signing in as B this
        // branch uploads them to B. A failed upload keeps the marker, so a later call retries.
        if (migrationUid.isNotEmpty() && migrationUid != uid) {
            NotesCopier(appContext).uploadNotes(uid, object : OnNotesCopierCompleteListener {
                override fun onNotesCopied(success: Boolean, numberOfNotes: Int) {
                    if (success) {
                        clearMigrationUid()
                        downloadNotes()
                    } else {
                        Timber.d("Notes -> couldn't upload notes for $uid")
                    }
                }
            })
        } else if (afterDump) {
            downloadNotes()
        }
    }

    fun dumpNotesForMigration() {
        if (FirAuth.isSignedOut()) {
            return
        }
        val uid = FirAuth.getCurrentUid()
        NotesCopier(appContext).dumpNotes(uid, object : OnNotesCopierCompleteListener {
            override fun onNotesCopied(success: Boolean, numberOfNotes: Int) {
                if (success && numberOfNotes > 0) {
                    prefHandler.putString("notes_migration_uid", uid)
                } else {
                    Timber.d("Notes -> dumped $numberOfNotes notes with result: $success")
                }
            }
        })
    }
}
