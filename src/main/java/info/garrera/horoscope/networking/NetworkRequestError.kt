/*
 * Failure kinds from execute: TLS errors, other I/O errors, and anything else.
 */
package info.garrera.horoscope.networking

enum class NetworkRequestError {
    MISC,
    PINNING,
    REQUEST
}
