/*
 * A deferred callback that puts a received avatar bitmap into an AnimatedLogoView's round profile
 * image. The image is shrunk to 40% and given an accent-colored border.
 */
package com.beldadex.android.ui.element

import android.graphics.Bitmap
import info.garrera.horoscope.R
import info.garrera.horoscope.listener.DeferredActionWithInput
import timber.log.Timber

class ProfileIconReceiver(private val view: AnimatedLogoView) : DeferredActionWithInput {
    override fun onInputReceived(input: Any) {
        Timber.d("Avatar -> got avatar")
        // A null input leaves the view untouched. Any input that is not a Bitmap throws
        // ClassCastException.
        val avatar = input as Bitmap?
        avatar?.apply {
            Timber.d("Avatar -> is not null")
            val profileImage = view.getProfileImage()
            profileImage.scaleX = 0.4f
            profileImage.scaleY = 0.4f
            profileImage.borderColor = view.resources.getColor(R.color.covalisColorAccent)
            profileImage.setImageBitmap(this)
        }
    }
}
