/*
 * Gives ForceUpgradeManager a remote config that declares a hard upgrade and checks the prompt it
 * shows. The config comes from a temporary JSON file. Its path is set as a system property only
 * around FirRC's fetch and then cleared, so later tests read no file. Tapping the prompt's
 * positive button must open the store page for the app's own package while the dialog stays up.
 * The dialog's message must end with the configured explanation.
 */
package info.garrera.horoscope.lifecycle

import android.content.DialogInterface
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.beldadex.android.util.FirRC
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ForceUpgradeManagerTest {

    @Test
    fun aNewerHardUpgradeBuildShowsAPromptThatStaysWhileItOpensTheStore() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val remoteValues = File.createTempFile("remote_config", ".json").apply {
            writeText("""{"hard_upgrade": {"build": 6090801, "explanation": "This version stops working soon."}}""")
        }
        System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, remoteValues.path)
        FirRC.getInstance(activity).fetch()
        System.clearProperty(FirebaseRemoteConfig.FILE_PROPERTY)

        ForceUpgradeManager.checkForUpgrade(activity)
        // Lets work posted to the main looper run, so the dialog exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        assertTrue(dialog.isShowing)
        assertTrue(dialog.findViewById<TextView>(android.R.id.message)!!.text.endsWith("This version stops working soon."))
        assertEquals("market://details?id=${activity.packageName}", shadowOf(activity).nextStartedActivity.dataString)
        dialog.dismiss()
    }
}
