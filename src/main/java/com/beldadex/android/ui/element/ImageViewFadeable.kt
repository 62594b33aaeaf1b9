/*
 * An image view that hides itself with a fade when tapped twice within 500 milliseconds.
 */
package com.beldadex.android.ui.element

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.beldadex.extensions.view.fadeOutToGone

class ImageViewFadeable @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) :
    AppCompatImageView(context, attrs) {

    var lastClick: Long = 0

    init {
        setOnClickListener { view ->
            when {
                //a second click within 500 ms of the previous one
                System.currentTimeMillis() - lastClick < 500 ->                 //fade out and hide
                    this@ImageViewFadeable.fadeOutToGone()
            }
            // Recorded on every click, including the one that fades, so each tap is compared with
            // the tap just before it.
            lastClick = System.currentTimeMillis()
        }
    }
}
