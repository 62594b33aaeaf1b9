package info.garrera.utils

import kotlin.random.Random

object AppUtils {
    /**
     * A random int from min (inclusive) to max (exclusive).
     */
    @JvmStatic
    fun randomInt(min: Int, max: Int): Int = Random.nextInt(min, max)

    /**
     * A random long from min (inclusive) to max (exclusive).
     */
    @JvmStatic
    fun randomLong(min: Long, max: Long): Long = Random.nextLong(min, max)

    /**
     * A random float from min (inclusive) to max (exclusive).
     */
    @JvmStatic
    fun randomFloat(min: Float, max: Float): Float = min + Random.nextFloat() * (max - min)
}
