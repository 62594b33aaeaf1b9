package com.beldadex.extensions

import kotlin.random.Random

/**
 * Treats this value as a probability and rolls it once; values above 1 always succeed
 */
fun Double.rollChance(): Boolean {
    // Values above 1 return here. Values of 0 or below never succeed because the roll is never
    // negative.
    if (this > 1) {
        return true
    }
    return Random.nextFloatInRange(0f, 1f) < this
}
