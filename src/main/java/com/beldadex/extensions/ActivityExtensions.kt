/*
 * Opens the system airplane-mode settings screen from a BaseActivity, and shows an on-screen
 * message instead if starting it throws.
 */
package com.beldadex.extensions

import android.content.Intent
import android.provider.Settings
import info.garrera.horoscope.activity.BaseActivity

fun BaseActivity.openAirplaneModeSettings() {
    try {
        startActivity(Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS))
    } catch (t: Exception) {
        showMessage("Something went wrong - please go manually to settings to enable data connection")
    }
}
