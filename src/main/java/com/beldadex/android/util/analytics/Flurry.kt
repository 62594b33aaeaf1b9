/*
 * Configures the Flurry analytics agent for the given context, with Flurry's own logging and
 * uncaught-exception capture off and a 20-second session continuation window.
 */
package com.beldadex.android.util.analytics

import android.content.Context
import com.flurry.android.FlurryAgent

object Flurry {
    @JvmStatic
    fun initialize(context: Context) {
        FlurryAgent.Builder()
            .withLogEnabled(false)
            .withCaptureUncaughtExceptions(false)
            .withContinueSessionMillis(20000L)
            .build(context, "YOUR_FLURRY_API_KEY")
    }
}
