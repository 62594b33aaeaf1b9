/*
 * An animated button that inflates a four-image layout with a label. It chooses a free or trial
 * background from sbIsFree, sets its icon and label from attributes and starts animating as soon
 * as it is constructed. One value animator sets the levels of both background drawables on each
 * frame, while view animations slide in the label and icon. None of this runs in the layout editor
 * preview, which shows only the inflated layout.
 */
package com.beldadex.android.ui.element

import android.animation.AnimatorInflater
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.TypedArray
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import info.garrera.horoscope.R
import info.garrera.horoscope.activity.BaseActivity
import info.garrera.horoscope.databinding.SlidingButtonViewBinding

class SlidingOutButtonView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val binding: SlidingButtonViewBinding
    private var animationStarted = false

    init {
        binding = SlidingButtonViewBinding.inflate(LayoutInflater.from(context), this, true)
        if (!isInEditMode) {
            val attributes = getContext().obtainStyledAttributes(attrs, R.styleable.SlidingOutButtonView)
            // The view counts as free when sbIsFree is absent.
            val free = attributes.getBoolean(R.styleable.SlidingOutButtonView_sbIsFree, true)
            attributes.recycle()
            if (free) {
                val greenDrawable = resources.getDrawable(R.drawable.layer_bg_free)
                // The free background is tinted with the current theme's main color using
                // SRC_OVER.
                greenDrawable.setColorFilter(PorterDuffColorFilter(BaseActivity.currentTheme().mainColor(), PorterDuff.Mode.SRC_OVER))
                binding.fourthImage.setImageDrawable(greenDrawable)
            } else {
                binding.fourthImage.setImageDrawable(resources.getDrawable(R.drawable.layer_bg_trial))
                // The trial case also replaces the first image with a trial banner.
                binding.firstImage.setImageDrawable(resources.getDrawable(R.drawable.new_trial_banner))
            }
            applyIcon(attrs)
            applyLabel(attrs)
            startAnimations()
        }
    }

    private fun applyIcon(attrs: AttributeSet?) {
        val attributes: TypedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SlidingOutButtonView)
        val drawableId: Int = attributes.getResourceId(R.styleable.SlidingOutButtonView_sbIcon, -99)
        attributes.recycle()
        binding.thirdImage.setImageResource(drawableId)
    }

    private fun applyLabel(attrs: AttributeSet?) {
        val attributes: TypedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SlidingOutButtonView)
        val labelText: String? = attributes.getString(R.styleable.SlidingOutButtonView_sbLabel)
        attributes.recycle()
        binding.labelText.text = labelText
    }

    private fun startAnimations() {
        animationStarted = true
        // The animator resource must produce Int values, because both update listeners cast
        // animatedValue to Int.
        with(AnimatorInflater.loadAnimator(context, R.animator.background_animator) as ValueAnimator) {
            addUpdateListener { updateIconLevel(it) }
            addUpdateListener { updateBackgroundLevel(it) }
            start()
        }

        binding.labelText.startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_in_from_right_400))
        val iconAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_in_icon)
        binding.thirdImage.startAnimation(iconAnimation)
    }

    private fun updateIconLevel(animation: ValueAnimator) {
        val animatorValue = animation.animatedValue as Int
        val iconBackground = binding.fourthImage.drawable
        // Setting the drawable level on each frame lets a level-dependent drawable redraw with the
        // animated value; updateBackgroundLevel applies the same value to secondImage.
        iconBackground.level = animatorValue
    }

    private fun updateBackgroundLevel(animation: ValueAnimator) {
        val animatorValue = animation.animatedValue as Int
        val iconBackground = binding.secondImage.drawable
        iconBackground.level = animatorValue
    }
}
