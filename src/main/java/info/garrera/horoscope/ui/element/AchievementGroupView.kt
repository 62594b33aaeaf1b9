/*
 * Renders one achievement group as a full-width, wrap-height block holding the group title and one
 * AchievementView per achievement, added in list order.
 */
package info.garrera.horoscope.ui.element

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import info.garrera.horoscope.achievements.model.AchievementGroup
import info.garrera.horoscope.databinding.AchievementGroupBinding

class AchievementGroupView(achievementsGroup: AchievementGroup,
                            context: Context,
                            attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val binding = AchievementGroupBinding.inflate(
            LayoutInflater.from(context),
            this,
        )
        binding.title.setText(achievementsGroup.title)
        val progress= achievementsGroup.progress
        // Every achievement receives the same group progress value, and each view compares it
        // against its own tier.
        achievementsGroup.achievements.forEach {
            val achievementView = AchievementView(it, progress, context, null)
            binding.container.addView(achievementView)
        }
    }
}
