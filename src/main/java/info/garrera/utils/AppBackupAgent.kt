/*
 * Registers the package's two shared-preferences files, packageName plus ".achievements" and
 * ".daily", for Android key/value backup under one helper key.
 */
package info.garrera.utils

import android.app.backup.BackupAgentHelper
import android.app.backup.SharedPreferencesBackupHelper

class AppBackupAgent : BackupAgentHelper() {
    override fun onCreate() {
        val achievementsPrefs = packageName + ".achievements"
        val dailyPrefs = packageName + ".daily"
        addHelper("DH.prefs.backup", SharedPreferencesBackupHelper(this, achievementsPrefs, dailyPrefs))
    }

    companion object
}
