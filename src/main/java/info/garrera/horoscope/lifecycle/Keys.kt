/*
 * Declares an empty object with no members or state.
 */
package info.garrera.horoscope.lifecycle

object Keys
