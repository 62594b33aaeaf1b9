/*
 * Shows at most one upgrade dialog, driven by two remote setting maps. The hard map is checked
 * first; if it qualifies, its dialog shows and the soft map is never checked. A map qualifies when
 * its chance roll succeeds, the API level exceeds its 'os' value and its 'build' value exceeds
 * 6090800.
 */
package info.garrera.horoscope.lifecycle

import android.content.Context

import com.beldadex.android.util.AndroidOS
import com.beldadex.android.util.FirRC
import com.beldadex.android.util.StringMap
import com.beldadex.extensions.rollChance

import info.garrera.horoscope.ui.Dialogs

/**
 * Manager to generate a request to force upgrade
 */
object ForceUpgradeManager {

    private fun getExplanation(settings: StringMap): String {
        return settings.getString("explanation", "")
    }

    private fun shouldShowUpgrade(settings: StringMap): Boolean {
        // rolls frequency chance
        val chance = settings.getDouble("frequency", 1.0)
        if (!chance.rollChance()) {
            return false
        }

        // only devices above the given OS level qualify
        val minOS = settings.getInt("os", 0)
        // With 'os' set to 30, only API level 31 and above pass.
        if (AndroidOS.apiLevel <= minOS) {
            return false
        }

        // the given build must be newer than this build (6090800)
        val minBuild = settings.getInt("build", 0)
        // A build of 6090801 qualifies; 6090800, or a missing 'build' (which defaults to 0), never
        // does.
        return 6090800 < minBuild
    }

    fun checkForUpgrade(context: Context) {
        val settings = FirRC.getInstance(context)

        val hardUpgrade = settings.getStringMap("hard_upgrade")
        val softUpgrade = settings.getStringMap("soft_upgrade")

        if (shouldShowUpgrade(hardUpgrade)) {
            Dialogs.showHardUpdateDialog(context, getExplanation(hardUpgrade))
            return
        }

        if (shouldShowUpgrade(softUpgrade)) {
            Dialogs.showSoftUpdateDialog(context, getExplanation(softUpgrade))
        }
    }

}
