package info.garrera.horoscope.activity

import info.garrera.horoscope.databinding.UserInfoBinding

/**
 * A screen holding the profile form that [info.garrera.horoscope.login.ProfileEditor] fills.
 */
interface ProfileEditable {
    val userInfoBinding: UserInfoBinding
}
