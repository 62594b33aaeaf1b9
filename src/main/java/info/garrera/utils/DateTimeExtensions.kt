/*
 * Integer-division unit conversions, plus duration text and Calendar field lookup for millisecond
 * timestamps.
 */
package info.garrera.utils

import java.util.Calendar

fun Long.millisToSeconds() = this / 1000

fun Long.millisToMinutes() = this.millisToSeconds() / 60

fun Int.minutesToSeconds() = this * 60

fun Int.secondsToSeconds() = this

fun Int.secondsToMinutes() = this / 60

/**
 * Example: 125000 ms gives "2 minutes and 5 seconds"; anything under 60000 ms shows seconds only.
 */
fun Long.formatDuration(): String =
    if (millisToMinutes() < 1L) "${millisToSeconds()} seconds" else "${millisToMinutes()} minutes and ${millisToSeconds() % 60} seconds"

fun Long.getCalendarField(field: Int): Int =
    Calendar.getInstance().also { it.timeInMillis = this }.get(field)
