/*
 * Callback receiving a nullable HashMap of notes keyed by string.
 */
package info.garrera.horoscope.listener

import java.util.HashMap

interface OnNotesCompleteListener {
    fun onNotesComplete(notes: HashMap<String, String>?)
}
