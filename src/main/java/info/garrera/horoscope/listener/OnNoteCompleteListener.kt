/*
 * Callback receiving one note string, which may be null.
 */
package info.garrera.horoscope.listener

interface OnNoteCompleteListener {
    fun onNoteComplete(note: String?)
}
