package com.beldadex.extensions

import kotlin.random.Random
import kotlin.random.nextInt
import kotlin.random.nextLong

/**
 * Get a float in a range set by a min and a max
 */
fun Random.nextFloatInRange(min: Float, max: Float): Float {
    // nextFloat is in [0, 1), so the result is in [min, max). For min 2, max 5 and a roll of 0.5,
    // it returns 3.5.
    return this.nextFloat() * (max - min) + min
}

/**
 * Get an int in a range set by a min and a max (both inclusive)
 */
fun Random.nextIntInRange(min: Int, max: Int): Int {
    // Throws if min is greater than max, because the range is then empty.
    return this.nextInt(min..max)
}

/**
 * Get a long in a range set by a min and a max (both inclusive)
 */
fun Random.nextLongInRange(min: Long, max: Long): Long {
    return this.nextLong(min..max)
}
