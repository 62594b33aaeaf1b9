// Stand-in for DatabaseReference of the Firebase Realtime Database
// (com.google.firebase:firebase-database), which no registry here serves.
package com.google.firebase.database

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

class DatabaseReference internal constructor(private val db: FirebaseDatabase, internal val path: List<String>) {
    fun interface CompletionListener {
        fun onComplete(error: DatabaseError?, ref: DatabaseReference)
    }

    val key: String?
        get() = path.lastOrNull()

    fun child(pathString: String): DatabaseReference =
        DatabaseReference(db, path + pathString.split('/').filter { it.isNotEmpty() })

    fun setValue(value: Any?): Task<Void> = write(mapOf(path to value), null)

    fun setValue(value: Any?, listener: CompletionListener?) {
        write(mapOf(path to value), listener)
    }

    /**
     * Keys may be paths below this node; a null value removes.
     */
    fun updateChildren(update: Map<String, Any?>): Task<Void> = write(childChanges(update), null)

    fun updateChildren(update: Map<String, Any?>, listener: CompletionListener?) {
        write(childChanges(update), listener)
    }

    fun removeValue(): Task<Void> = write(mapOf(path to null), null)

    fun removeValue(listener: CompletionListener?) {
        write(mapOf(path to null), listener)
    }

    fun get(): Task<DataSnapshot> = TaskCompletionSource<DataSnapshot>().apply {
        setResult(DataSnapshot(this@DatabaseReference, db.read(path)))
    }.task

    fun addListenerForSingleValueEvent(listener: ValueEventListener) = db.deliver(path, listener)

    /**
     * The listener hears the current value now, and the new one after every change at or below
     * this node, until removed.
     */
    fun addValueEventListener(listener: ValueEventListener): ValueEventListener = listener.also { db.addListener(path, it) }

    fun removeEventListener(listener: ValueEventListener) = db.removeListener(listener)

    private fun childChanges(update: Map<String, Any?>) = update.mapKeys { child(it.key).path }

    private fun write(changes: Map<List<String>, Any?>, listener: CompletionListener?): Task<Void> {
        val error = if (db.write(changes)) null else DatabaseError(DatabaseError.WRITE_CANCELED, "The write could not be saved")
        listener?.let { db.post { it.onComplete(error, this) } }
        return TaskCompletionSource<Void>().apply { if (error == null) setResult(null) else setException(error.toException()) }.task
    }
}
