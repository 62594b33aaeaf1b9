/*
 * Single no-argument callback signalling that some work has completed.
 */
package info.garrera.horoscope.listener

interface OnCompleteListener {
    fun onComplete()
}
