package info.garrera.utils.developer

import com.beldadex.android.util.streaming.StringUtils
import info.garrera.horoscope.activity.Aux

class DeveloperOptionsPasswordValidator {

    private fun String.encodePassword(): String = StringUtils.encode(this, Aux.rhp)

    /**
     * Checks if the provided password matches the expected encoded value.
     *
     * @param password The password entered by the user.
     * @return `true` if the password is valid, `false` otherwise.
     */
    fun isValidPassword(password: String): Boolean {
        // Only encoded forms are compared, so the plain password does not appear here; Aux.rhp
        // must match the key behind this value.
        return password.encodePassword() == "BTAFLlsVFi41IFYDKCo="
    }
}
