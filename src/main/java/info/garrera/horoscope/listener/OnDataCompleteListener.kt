/*
 * Completion callback delivering a nullable, untyped result to the implementer.
 */
package info.garrera.horoscope.listener

interface OnDataCompleteListener {
    fun onComplete(data: Any?)
}
