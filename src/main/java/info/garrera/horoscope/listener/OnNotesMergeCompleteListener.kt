/*
 * Callback reporting only whether a notes merge succeeded.
 */
package info.garrera.horoscope.listener

interface OnNotesMergeCompleteListener {

    fun onNotesMerged(success: Boolean)

}
