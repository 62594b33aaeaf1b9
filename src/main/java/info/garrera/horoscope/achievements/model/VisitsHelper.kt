/*
 * Builds a list of the given length filled with zeros, and a negative size throws.
 */
package info.garrera.horoscope.achievements.model

class VisitsHelper {
    fun zeroList(size: Int) = List(size) { 0 }
}
