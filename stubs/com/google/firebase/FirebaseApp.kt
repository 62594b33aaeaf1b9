// Stand-in for FirebaseApp (com.google.firebase:firebase-common), which no registry here serves.
// It holds the application context for the Auth and Realtime Database stand-ins, and the folder
// where they keep their data on this machine.
package com.google.firebase

import android.content.Context
import java.io.File

class FirebaseApp private constructor(val applicationContext: Context) {
    /**
     * The system property firebase.standin.dir when set, else the app's files folder.
     */
    val dataDir: File = System.getProperty("firebase.standin.dir")?.let { File(it).apply { mkdirs() } }
        ?: applicationContext.filesDir

    /**
     * One instance of each service (auth, database) per app.
     */
    private val services = HashMap<Class<*>, Any>()

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> service(type: Class<T>, create: (FirebaseApp) -> T): T =
        synchronized(services) { services.getOrPut(type) { create(this) } as T }

    companion object {
        private var default: FirebaseApp? = null

        /**
         * A new application (as a test runner makes for each test) gets a new FirebaseApp.
         */
        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp? = synchronized(this) {
            val app = context.applicationContext
            default?.takeIf { it.applicationContext === app } ?: FirebaseApp(app).also { default = it }
        }

        @JvmStatic
        fun getInstance(): FirebaseApp = default
            ?: throw IllegalStateException("Default FirebaseApp is not initialized in this process")
    }
}
