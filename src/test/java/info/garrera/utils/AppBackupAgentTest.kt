/*
 * Checks that the application's manifest entry declares AppBackupAgent as its backup agent.
 */
package info.garrera.utils

import info.garrera.horoscope.HoroscopeApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppBackupAgentTest {

    @Test
    fun theManifestNamesTheBackupAgent() {
        val app = HoroscopeApplication.instance
        assertEquals(AppBackupAgent::class.java.name, app.packageManager.getApplicationInfo(app.packageName, 0).backupAgentName)
    }
}
