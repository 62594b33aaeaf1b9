package com.beldadex.util

/**
 * A duration given in seconds; millis and toMillis() are both in milliseconds.
 */
class Seconds(seconds: Float) {
    val millis: Long = (seconds * 1000).toLong()

    fun toMillis(): Long = millis
}
