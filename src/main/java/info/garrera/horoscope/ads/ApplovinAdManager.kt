/*
 * Declares an empty class whose only member is an empty companion object.
 */
package info.garrera.horoscope.ads

class ApplovinAdManager {

    companion object
}
