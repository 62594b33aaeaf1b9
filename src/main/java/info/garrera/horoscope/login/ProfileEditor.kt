/*
 * Edits a UserProfile through the views of the activity's UserInfoBinding. The date picker writes
 * the birth date into the profile, then shows it in the first text field and puts the zodiac and
 * Chinese signs on the sign buttons. The gender selectors set the gender and, when no theme was
 * stored, switch the app theme. The profile is created on the first date or gender choice unless
 * setProfile supplied one; call setProfile before the setup methods so that stored values are
 * shown. saveProfile copies the typed name and writes the profile to UserInfoStorage.
 */
package info.garrera.horoscope.login

import android.app.Activity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.UiThread
import com.beldadex.android.ui.element.DHDatePicker
import info.garrera.horoscope.R
import info.garrera.horoscope.activity.ProfileActivity
import info.garrera.horoscope.activity.ProfileEditable
import info.garrera.horoscope.appsettings.PrefHandler
import info.garrera.horoscope.databinding.UserInfoBinding
import info.garrera.horoscope.listener.OnSelectedListener
import info.garrera.horoscope.themes.AppThemeManager
import info.garrera.horoscope.ui.dialogs.CustomAlertDialog
import info.garrera.horoscope.user.UserGender
import info.garrera.horoscope.user.UserInfoStorage
import info.garrera.horoscope.user.UserProfile
import info.garrera.utils.DateTimeUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

/**
 * Edits a [UserProfile] through the views of a [UserInfoBinding].
 */
class ProfileEditor(parentActivity: Activity) {
    private val activity: Activity = parentActivity
    private val prefHandler: PrefHandler = PrefHandler.getInstance(parentActivity)
    private var themeNotSet = false

    private var profile: UserProfile? = null

    private var dateOfBirth: DateTime? = null

    private var genderSelected = false

    private var dobValid = false

    /**
     * The activity must implement ProfileEditable, or this cast throws when the editor is
     * constructed.
     */
    private val binding: UserInfoBinding =
        (parentActivity as ProfileEditable).userInfoBinding


    /**
     * Counts dismissals of the first missing-date dialog; once it reaches 1, missingDOBDialogs
     * shows the stricter dialog.
     */
    private var dobMissingCount: Int = 0

    private var genderMissingCount: Int = 0

    /**
     * themeNotSet is set only here, at construction, and it decides whether applyGender changes
     * the theme.
     */
    init {
        if (prefHandler.getThemeID() === "NA") themeNotSet = true
    }

    @UiThread
    fun setupDOBPicker() {
        binding.firstEditText.hint = "Date of birth"
        binding.firstEditText.setOnClickListener { v -> showDatePicker(v) }
        // Shows a date of birth that is already stored, by running it through the same path as a
        // picker choice.
        profile?.let { fillProfileData(it) }
    }


    private fun showDatePicker(view: View) {
        val builder = DHDatePicker(activity)
        val dp = builder.datePicker

        dateOfBirth?.apply {
            // Joda months run from 1 to 12, while the picker's months are zero-based, so 1 is
            // subtracted.
            dp.updateDate(year, monthOfYear - 1, dayOfMonth)
        } ?: run {
            // Month index 5 is the sixth month, so the picker opens on day 15 of the sixth month
            // in the year given by yearFromNow(-25).
            dp.updateDate(DateTimeUtils.yearFromNow(-25), 5, 15) // default date shown on the picker
        }

        builder.setTitleResource(R.string.dob_fill_title)
            .positiveButton(R.string.ok) {
                // Adds 1 to turn the picker's zero-based month back into the 1-based month that
                // updateDob expects.
                updateDob(dp.year, dp.month + 1, dp.dayOfMonth)
            }
            .negativeButton(R.string.cancel)
        builder.show()
    }

    private fun updateDob(year: Int, month: Int, day: Int) {
        val profile = profile ?: UserProfile().also { this.profile = it }
        // Parts are not zero-padded, so a choice of 1990, 6, 5 is stored as "1990/6/5".
        val dobStr = String.format("%s/%s/%s", year, month, day)
        profile.dob = dobStr
        // Both bounds are inclusive, so any year from 1900 up to yearFromNow(0) counts as valid.
        dobValid = year in 1900..DateTimeUtils.yearFromNow(0)
        CoroutineScope(Dispatchers.Main).launch {
            val date = LocalDate(year, month, day)
            dateOfBirth = date.toDateTimeAtStartOfDay()
            binding.firstEditText.setText(DateTimeFormat.mediumDate().print(dateOfBirth))
            // The toggle item is made visible only when a zodiac sign can be derived from the
            // stored date.
            profile.zodiacSign()?.let {
                binding.secondSignButton.setSignImage(it)
                binding.togglePrefItem.visibility = View.VISIBLE
            }
            profile.chineseSign()?.let {
                binding.firstSignButton.setSignImage(it)
            }
        }
    }


    @Deprecated("To be refactored with new viewbinding")
    @UiThread
    fun setupGenderSelectors() {
        // Each selector gets the other one as its companion; choosing either one calls applyGender
        // with its gender.
        binding.femaleSelectorImage.apply {
            setCompanionView(binding.maleSelectorImage)
            setSelectedListener(object : OnSelectedListener {
                override fun onSelected() {
                    applyGender(UserGender.F)
                }
            })
        }
        binding.maleSelectorImage.apply {
            setCompanionView(binding.femaleSelectorImage)
            setSelectedListener(object : OnSelectedListener {
                override fun onSelected() {
                    applyGender(UserGender.M)
                }
            })
        }
        // Restores a stored gender so that its selector shows as chosen.
        profile?.apply {
            applyGender(gender)
        }
    }


    @UiThread
    private fun applyGender(gender: UserGender) {
        val profile: UserProfile = profile ?: UserProfile().also { this.profile = it }
        profile.gender = gender
        // A gender other than M or F is stored on the profile, but genderSelected is left
        // unchanged and no selector is chosen.
        if (gender === UserGender.M) {
            genderSelected = true
            binding.maleSelectorImage.trySelect(true, true)
            if (themeNotSet) AppThemeManager.getInstance(activity).changeTheme("starry_night")
        } else if (gender === UserGender.F) {
            genderSelected = true
            binding.femaleSelectorImage.trySelect(true, true)
            if (themeNotSet) AppThemeManager.getInstance(activity).changeTheme("misty_planet")
        }
    }

    val isDobValid: Boolean
        get() = dobValid

    fun missingDOBDialogs() {
        // The first call shows a plain dialog, and dismissing it raises the count. Later calls
        // show a dialog that cannot be cancelled, whose "not now" button marks the date as valid
        // and clicks the b_action view so the flow can go on without a date.
        if (dobMissingCount < 1) {
            CustomAlertDialog(activity)
                .setMessageResource(R.string.dob_missing_desc)
                .positiveButton(R.string.ok, null)
                .setDismissAction { dobMissingCount++ }
                .show()
        } else {
            CustomAlertDialog(activity)
                .withCancelable(false)
                .setTitleResource(R.string.dob_missing_title)
                .setMessageResource(R.string.dob_missing_desc)
                .positiveButton(R.string.ok)
                .negativeButton(R.string.dob_missing_not_now_btn) {
                    dobValid = true
                    activity.findViewById<TextView>(R.id.b_action).callOnClick()
                }.show()
        }
    }

    fun saveProfile() {
        // Nothing is saved when no date or gender was ever chosen and no profile was set.
        val profile: UserProfile = profile ?: return

        val name: String? = binding.secondEditText.text.toString()
        name?.apply {
            // An empty name field keeps the profile's existing name.
            if (length > 0) {
                profile.name = name
            }
        }
        val storage = UserInfoStorage.getInstance(activity)
        if (storage.save(profile)) {
            if (activity is ProfileActivity) {
                Toast.makeText(activity, "Profile updated", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Shows the date of birth stored in [profile].
     */
    private fun fillProfileData(profile: UserProfile) {
        // If the stored date doesn't parse, the result is null and the views stay unchanged.
        val date = DateTimeUtils.parseDate(profile.dob, "yyyy/MM/dd")
        date?.let {
            updateDob(it.year, it.monthOfYear, it.dayOfMonth)
        }
    }

    fun getProfile() = profile
    fun setGenderSelected(newValue: Boolean) { genderSelected = newValue }
    fun setDobValid(d: Boolean) { dobValid = d }

    fun setProfile(p: UserProfile?) { profile = p }

    /**
     * Marks gender as selected and clicks the b_action view again; the Boolean from callOnClick is
     * returned.
     */
    private class MissingGenderSelectAction(private val owner: ProfileEditor) :
        Function0<Any> {
        override fun invoke(): Any {
            owner.setGenderSelected(true)
            return owner.activity.findViewById<TextView>(R.id.b_action).callOnClick()
        }
    }

    private class MissingGenderCountAction(private val owner: ProfileEditor) :
    Function0<Any> {
        /**
         * Raises genderMissingCount by one and returns the value it had before.
         */
        override fun invoke(): Any {
            val prev = owner.genderMissingCount
            owner.genderMissingCount = prev + 1
            return prev
        }
    }
}
