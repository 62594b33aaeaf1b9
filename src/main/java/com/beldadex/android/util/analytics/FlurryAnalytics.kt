/*
 * Wraps FlurryAgent event calls so that analytics failures are logged through Timber and never
 * reach callers. Each method forwards to one FlurryAgent call. It catches IllegalStateException
 * first and logs it as the agent not being set up, which is the setup Flurry.initialize performs.
 * Any other exception falls to a generic catch.
 */
package com.beldadex.android.util.analytics

import com.flurry.android.FlurryAgent
import java.util.HashMap
import timber.log.Timber

object FlurryAnalytics {

    fun endTimedEvent(event: String) {
        try {
            FlurryAgent.endTimedEvent(event)
        } catch(e: IllegalStateException) {
            Timber.e(e,"Flurry - not properly initialized before logging events")
        } catch(e: Exception) {
            Timber.e(e,"Flurry - could not log event")
        }
    }

    /**
     * The attributes map travels with the category name as the event's parameters.
     */
    fun logEventWithParams(eventCategory: String, attributes: HashMap<String,String>) {
        try {
            FlurryAgent.logEvent(eventCategory, attributes)
        } catch(e: IllegalStateException) {
            Timber.e(e,"Flurry - not properly initialized before logging events")
        } catch(e: Exception) {
            Timber.e(e,"Flurry - could not log event")
        }
    }
    fun logEvent(event: String) {
        try {
            FlurryAgent.logEvent(event)
        } catch(e: IllegalStateException) {
            Timber.e(e,"Flurry - not properly initialized before logging events")
        } catch(e: Exception) {
            Timber.e(e,"Flurry - could not log event")
        }
    }
}
