/*
 * Callback taking a single non-null input of any type.
 */
package info.garrera.horoscope.listener

interface DeferredActionWithInput {
    fun onInputReceived(input: Any)
}
