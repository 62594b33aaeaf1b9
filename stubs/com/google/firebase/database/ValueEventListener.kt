// Stand-in for the listener and error types of the Firebase Realtime Database
// (com.google.firebase:firebase-database), which no registry here serves: ValueEventListener,
// GenericTypeIndicator, DatabaseError, DatabaseException.
package com.google.firebase.database

interface ValueEventListener {
    fun onDataChange(snapshot: DataSnapshot)

    fun onCancelled(error: DatabaseError)
}

/**
 * Subclassed with the wanted type, as in object : GenericTypeIndicator<HashMap<String, String>>() {}.
 */
abstract class GenericTypeIndicator<T>

class DatabaseError internal constructor(val code: Int, val message: String) {
    fun toException(): DatabaseException = DatabaseException(message)

    override fun toString() = "DatabaseError: $message"

    companion object {
        const val WRITE_CANCELED = -25
    }
}

class DatabaseException(message: String) : RuntimeException(message)
