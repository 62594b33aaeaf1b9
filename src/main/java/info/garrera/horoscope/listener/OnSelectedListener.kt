/*
 * Argument-free callback fired when something is selected, carrying no data.
 */
package info.garrera.horoscope.listener

interface OnSelectedListener {

    fun onSelected()

}
