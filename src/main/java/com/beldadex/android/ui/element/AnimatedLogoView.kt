/*
 * A layered logo view. Inflating its binding in the constructor starts breath animations on three
 * image layers. The round profile image is exposed so callers such as ProfileIconReceiver can fill
 * it later.
 */
package com.beldadex.android.ui.element

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import de.hdodenhof.circleimageview.CircleImageView
import info.garrera.horoscope.R
import info.garrera.horoscope.databinding.AnimatedLogoViewBinding

class AnimatedLogoView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    /**
     * AndroidViewBinding Class
     */
    private val binding: AnimatedLogoViewBinding = AnimatedLogoViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Both animations are loaded once per view instance.
     */
    init {
        val animation = AnimationUtils.loadAnimation(context, R.anim.breath)
        val animationTwo = AnimationUtils.loadAnimation(context, R.anim.breath2)
        // imageThree and imageTwo share one Animation object, so they run in step. imageFour runs
        // the breath2 animation on its own.
        binding.imageThree.startAnimation(animation)
        binding.imageTwo.startAnimation(animation)
        binding.imageFour.startAnimation(animationTwo)
    }

    fun getProfileImage(): CircleImageView = binding.circleImage

}
