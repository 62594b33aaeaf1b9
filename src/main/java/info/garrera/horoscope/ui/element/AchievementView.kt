/*
 * Row for one achievement: badge, title, a progress bar filled to the share of the tier reached,
 * and an animated completion mark once progress reaches the tier.
 */
package info.garrera.horoscope.ui.element

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import info.garrera.horoscope.achievements.model.Achievement
import info.garrera.horoscope.databinding.AchievementBinding

import timber.log.Timber

class AchievementView(
    achievement: Achievement,
    progress: Int,
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val binding = AchievementBinding.inflate(
            LayoutInflater.from(context),
            this,
        )
        binding.badgeView.setAchievement(achievement)
        binding.text.text = achievement.title
        // Example: progress 3 against tier 5 gives 60, and progress 7 gives 140, capped to 100. A
        // tier of 0 divides in double arithmetic, giving 100 for positive progress and 0 when
        // progress is also 0.
        val percentage = ((progress.toDouble() / achievement.tier) * 100).toInt().coerceAtMost(100)
        val achievementAchieved = achievement.tier <= progress
        Timber.d("Achievement -> A = %s  progress=%s  completed ?= %b",
            achievement.title, percentage, achievementAchieved
        )
        binding.progressBar.setProgress(percentage)
        // The mark starts enlarged and faint, then after a 300 ms delay shrinks to normal size and
        // full opacity over 800 ms.
        if (achievementAchieved) {
             binding.achievementComplete.let {
                 it.visibility = View.VISIBLE
                 it.scaleX = 1.2f
                 it.scaleY = 1.2f
                 it.alpha = 0.1f
                 it
                     .animate()
                     .setDuration(800)
                     .scaleX(1.0f)
                     .scaleY(1.0f)
                     .alpha(1.0f)
                     .setStartDelay(300)
                     .start()
            }
        }
    }

}
