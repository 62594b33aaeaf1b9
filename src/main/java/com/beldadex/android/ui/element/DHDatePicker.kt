/*
 * A dialog with a date picker that allows dates from 1 January 1912 up to the moment of
 * construction. It pre-selects a date in one of two ways. A signed-in, non-anonymous user gets the
 * date of birth from their fetched profile. Otherwise, or when the profile has none, it uses the
 * last date stored in preferences. The body view is inflated and configured before setView
 * attaches it to the dialog.
 */
package com.beldadex.android.ui.element

import android.content.Context
import android.view.LayoutInflater
import android.widget.DatePicker
import info.garrera.horoscope.appsettings.PrefHandler
import info.garrera.horoscope.databinding.DatepickerSimpleBinding
import info.garrera.horoscope.login.FirAuth
import info.garrera.horoscope.ui.dialogs.CustomAlertDialog
import info.garrera.horoscope.user.UserInfoStorage
import info.garrera.horoscope.user.UserProfile
import info.garrera.utils.DateTimeUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.joda.time.LocalDate

class DHDatePicker(context: Context) : CustomAlertDialog(context) {

    val datePicker: DatePicker

    init {

        val datepickerDialogBodyBinding = DatepickerSimpleBinding.inflate(LayoutInflater.from(context))
        datePicker = datepickerDialogBodyBinding.picker

        // The upper bound is taken once, when the dialog is built, so future dates cannot be
        // chosen.
        datePicker.maxDate = System.currentTimeMillis()
        val minimumDate = LocalDate(1912, 1, 1)
        datePicker.minDate = minimumDate.toDate().time

        setupDefaultDate()

        setView(datepickerDialogBodyBinding.root)
    }

    private fun setupDefaultDate() {
        if (FirAuth.isNonAnonymous()) {
            // The profile fetch is asynchronous, so the picker keeps its initial date until the
            // callback runs.
            CoroutineScope(Dispatchers.Main).launch {
                val userInfoStorage = UserInfoStorage.getInstance(parentContext)
                userInfoStorage.fetchUserProfile({

                    // A result that is not a UserProfile, or one whose parsed birth date is null,
                    // falls through to the preference date.
                    val localDate = (it as? UserProfile)?.parseDOB()

                    if (localDate != null) {
                        // Joda months are 1-based and DatePicker months are 0-based, so March (3)
                        // is passed as 2.
                        datePicker.updateDate(localDate.year, localDate.monthOfYear - 1, localDate.dayOfMonth)
                    } else {
                        setDateFromPrefs()
                    }

                })
            }
        } else {
            setDateFromPrefs()
        }
    }

    private fun setDateFromPrefs() {
        // The preference is parsed as yyyy/MM/dd; when parsing gives null the picker is left
        // unchanged.
        val lastUsedDate = DateTimeUtils.parseDate(PrefHandler.getInstance(parentContext).getString("last_whats_my_sign_date_used", ""), "yyyy/MM/dd")
        if (lastUsedDate != null) {
            datePicker.updateDate(lastUsedDate.year, lastUsedDate.monthOfYear - 1, lastUsedDate.dayOfMonth)
        }
    }
}
