/*
 * Sign placeholder button for the user: a click on an empty slot spins it one counter-clockwise
 * turn over 500 ms, and a click on a filled slot clears its sign image.
 */
package info.garrera.horoscope.ui.element

import android.content.Context
import android.util.AttributeSet
import android.view.View

class CompatibilitySignsImageButtonYou(context: Context,
                                       attrs: AttributeSet) : PlaceHolderSignImageButton(context, attrs) {


    init {
        setOnClickListener(this::handleClick)
    }

    private fun handleClick(v: View) {
        if (isSignEmpty) {
            animate().rotationBy(-360.0f)
                    .setDuration(500L)
                    .start()
        } else {
            setSignImage(null)
        }
    }
}
