/*
 * Callback reporting whether notes were copied, plus an integer count.
 */
package info.garrera.horoscope.listener

interface OnNotesCopierCompleteListener {

    fun onNotesCopied(success: Boolean, count: Int)

}
