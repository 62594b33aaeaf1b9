// Stand-in for FirebaseCrashlytics (com.google.firebase:firebase-crashlytics), a crash-report
// service that can't be had here: the user id goes to the log.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {
    fun setUserId(identifier: String) {
        Log.i("FirebaseCrashlytics", "user id: $identifier")
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
