package com.beldadex.util

import org.joda.time.DateTime

/**
 * Reports a content request that the server answered with an error: the [request] as the server
 * saw it, and the error [title] and [message] the user was shown, with the device's clock.
 */
class RequestErrReport(private val request: String, private val title: String, private val message: String) :
    GoogleFormSender() {
    private val deviceTime = DateTime.now().toString()

    override fun fields() = mapOf("request" to request, "title" to title, "message" to message, "device_time" to deviceTime)

    /**
     * Sends the report; blocks until answered, so call it off the main thread.
     */
    fun submit() = send()

    /**
     * The report as lines of "field: value", for an email.
     */
    fun asText(): String = fields().entries.joinToString("\n") { "${it.key}: ${it.value}" }
}
