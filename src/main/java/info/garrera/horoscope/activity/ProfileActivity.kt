/*
 * Fills the profile form through ProfileEditor once UserInfoStorage returns the saved profile,
 * starting from an empty UserProfile when none exists. The profile is saved on every pause, not
 * only when the screen closes.
 */
package info.garrera.horoscope.activity

import android.os.Bundle
import com.beldadex.android.ui.element.ProfileIconReceiver
import com.beldadex.android.util.AvatarImageProvider
import info.garrera.horoscope.R
import info.garrera.horoscope.databinding.ProfileMainBinding
import info.garrera.horoscope.databinding.UserInfoBinding
import info.garrera.horoscope.login.ProfileEditor
import info.garrera.horoscope.user.UserInfoStorage
import info.garrera.horoscope.user.UserProfile

/**
 * The signed-in user's profile: date of birth, gender and name, saved when the screen is left.
 */
class ProfileActivity : BaseActivityWithDrawer(), ProfileEditable {
    private lateinit var binding: ProfileMainBinding
    private lateinit var editor: ProfileEditor

    override val userInfoBinding: UserInfoBinding
        get() = binding.userInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProfileMainBinding.inflate(layoutInflater, baseBinding.mainContainer, true)
        toolbarView.setTitleRes(R.string.my_profile)
        editor = ProfileEditor(this)
        AvatarImageProvider(this).getAvatar(ProfileIconReceiver(binding.logo))
        // The form is set up only inside this callback, after the profile is set, because the
        // picker, the selectors and the name read from it.
        UserInfoStorage.getInstance(this).fetchUserProfile { profile ->
            editor.setProfile(profile ?: UserProfile())
            editor.setupDOBPicker()
            editor.setupGenderSelectors()
            binding.userInfo.secondEditText.setText(editor.getProfile()?.name)
        }
    }

    override fun onPause() {
        super.onPause()
        // Runs on every pause, so leaving the app also saves the edits.
        editor.saveProfile()
    }
}
