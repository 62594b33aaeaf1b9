package com.beldadex.util

/**
 * A duration given in seconds; amount and toMillis() are both in milliseconds.
 */
class Seconds(seconds: Float) {
    val amount: Long = (seconds * 1000).toLong()

    fun toMillis(): Long = amount
}
