/*
 * Declares an empty class with no members, state or behavior.
 */
package info.garrera.horoscope.networking

class NetworkRequestKt
