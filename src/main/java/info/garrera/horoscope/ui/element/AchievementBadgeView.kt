/*
 * View for one achievement badge that shows either the achievement's iconText or the layout's
 * icon.
 */
package info.garrera.horoscope.ui.element

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import info.garrera.horoscope.achievements.model.Achievement
import info.garrera.horoscope.databinding.AchievementBadgeViewBinding

class AchievementBadgeView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    fun setAchievement(achievement: Achievement) {
        val binding = AchievementBadgeViewBinding.inflate(
            LayoutInflater.from(context),
            this,
        )
        val text = achievement.iconText
        // With a null iconText nothing is changed, so the icon keeps its layout visibility;
        // otherwise the text replaces the icon.
        if(text != null) {
            binding.badgeText.setText(text)
            binding.badgeIcon.visibility = GONE
        }
    }
}
