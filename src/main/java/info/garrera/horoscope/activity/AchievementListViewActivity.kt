/*
 * Screen listing achievement groups under a toolbar with a back arrow and an achievement tracking
 * toggle. onCreate configures the toolbar and builds a group provider from the persisted store. It
 * then nests the scrollable content inside the base container and the achievements list inside
 * that content. It adds one AchievementGroupView per group and only after that sets up the login
 * box. The toggle saves its state through settings and shows a message. The login box is made
 * visible only when FirAuth reports an anonymous user, and it can be dismissed or used to open
 * LoginActivity.
 */
package info.garrera.horoscope.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton

import com.balysv.materialmenu.MaterialMenuDrawable

import info.garrera.horoscope.R
import info.garrera.horoscope.achievements.AchievementsPersistedStore
import info.garrera.horoscope.achievements.logic.providers.AchievementGroupsProvider
import info.garrera.horoscope.databinding.AchievementsListBinding
import info.garrera.horoscope.databinding.BlScrollableContentBinding
import info.garrera.horoscope.login.FirAuth
import info.garrera.horoscope.ui.element.AchievementGroupView

import timber.log.Timber

class AchievementListViewActivity : BaseActivityWithDrawer() {
    private lateinit var achievementsBinding: AchievementsListBinding

    private fun onBackClicked(activity: AchievementListViewActivity, v: View) {
        activity.onBackPressed()
    }

    private fun setupLoginBox() {
        fun hideLoginBox(activity: AchievementListViewActivity) {
            // Fading to zero alpha and 30% scale over 300 ms before setting GONE lets the box
            // animate out and then stop taking layout space.
            activity.achievementsBinding.loginWidget.animate()
                    .alpha(0f)
                    .scaleX(0.3f)
                    .scaleY(0.3f)
                    .setDuration(300)
                    .withEndAction { activity.achievementsBinding.loginWidget.visibility = View.GONE }
                    .start()
        }

        fun onLoginBoxClicked(activity: AchievementListViewActivity, v: View) {
            hideLoginBox(activity)
        }

        fun openLogin(activity: AchievementListViewActivity, v: View) {
            activity.startActivity(Intent(activity, LoginActivity::class.java))
        }

        FirAuth.runWhenSignedIn {
            if (FirAuth.isAnonymous()) {
                achievementsBinding.loginWidget.visibility = View.VISIBLE

                val activity = this
                // Tapping the image dismisses the box, while tapping the rest of the widget opens
                // LoginActivity.
                findViewById<View>(R.id.loginImage).run {
                    setOnClickListener { onLoginBoxClicked(activity, it) }
                }
                achievementsBinding.loginWidget.setOnClickListener { openLogin(activity, it) }
            }
        }
    }

    private fun setupTrackingToggle() {
        val toggle = toolbarView.beldadexToolbarBinding.achievementTrackingToggle

        toggle.visibility = View.VISIBLE
        // The checked state is set before the listener is attached, so restoring the saved setting
        // does not call onTrackingToggled or show a message.
        toggle.isChecked = settings.isAchievementTrackingEnabled()

        toggle.setOnCheckedChangeListener { v, isChecked ->
            onTrackingToggled(this, v, isChecked)
        }
    }

    private fun onTrackingToggled(activity: AchievementListViewActivity, v: CompoundButton, isEnabled: Boolean) {
        activity.settings.setAchievementTrackingEnabled(isEnabled)
        activity.showMessage(if (isEnabled) "Achievements notifications enabled" else "Achievements notifications disabled")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        toolbarView.setTitle("Achievements")
        toolbarView.navigationButton.setIconState(MaterialMenuDrawable.IconState.ARROW)
        toolbarView.navigationButton.contentDescription = getString(R.string.abc_action_bar_up_description)

        toolbarView.navigationButton.setOnClickListener { onBackClicked(this, it) }
        toolbarView.refresh()

        val store = AchievementsPersistedStore.getInstance(this)
        val achievementsProvider = AchievementGroupsProvider(store)

        val groupsById = achievementsProvider.groupsById

        setupTrackingToggle()

        val blBinding = BlScrollableContentBinding.inflate(layoutInflater, baseBinding.mainContainer, true)

        // Assigning the lateinit field here is what makes the later setupLoginBox call valid,
        // since reading it earlier throws UninitializedPropertyAccessException.
        achievementsBinding = AchievementsListBinding.inflate(layoutInflater, blBinding.scrollableContentContainer, true)

        // Groups are added in the map's iteration order, with one view per entry.
        for (entry in groupsById.entries) {
            val group = entry.value
            Timber.d("Achievement -> Group = %s", group.title)
            achievementsBinding.list.addView(AchievementGroupView(group, this, null))
        }

        setupLoginBox()
    }
}
