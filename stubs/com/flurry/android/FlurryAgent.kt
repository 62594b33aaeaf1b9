// Stand-in for the Flurry Analytics SDK (com.flurry.android:analytics), which no registry here
// serves. It has only the members the app calls and sends nothing anywhere: events go to the log.
package com.flurry.android

import android.content.Context
import android.util.Log

object FlurryAgent {
    private const val TAG = "FlurryAgent"

    @JvmStatic
    fun logEvent(event: String) {
        Log.i(TAG, event)
    }

    @JvmStatic
    fun logEvent(event: String, parameters: Map<String, String>) {
        Log.i(TAG, "$event $parameters")
    }

    @JvmStatic
    fun endTimedEvent(event: String) {
        Log.i(TAG, "end $event")
    }

    class Builder {
        fun withLogEnabled(enabled: Boolean) = this
        fun withCaptureUncaughtExceptions(capture: Boolean) = this
        fun withContinueSessionMillis(millis: Long) = this
        fun build(context: Context, apiKey: String) {
            Log.i(TAG, "session started")
        }
    }
}
