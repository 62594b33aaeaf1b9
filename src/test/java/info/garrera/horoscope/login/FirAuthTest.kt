/*
 * Checks that FirAuth starts an anonymous session when the app starts. While signed out, actions
 * given to runWhenSignedIn are held, and they run once startSession signs in again. When already
 * signed in, they run at once.
 */
package info.garrera.horoscope.login

import android.os.Looper
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FirAuthTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun appStartsAnAnonymousSessionAndQueuedActionsWaitForIt() {
        // Idling first lets the anonymous sign-in begun at app start complete.
        idle()
        assertTrue(FirAuth.isAnonymous())
        val startUid = FirAuth.getCurrentUid()

        FirebaseAuth.getInstance().signOut()
        var runs = 0
        FirAuth.runWhenSignedIn { runs++ }
        assertTrue(FirAuth.isSignedOut())
        assertEquals(0, runs)

        FirAuth.startSession()
        idle()
        assertEquals(1, runs)
        assertTrue(FirAuth.isSignedIn() && FirAuth.isAnonymous() && !FirAuth.isNonAnonymous())
        // Signing in again after a sign-out yields a new anonymous user, not the first one.
        assertNotEquals(startUid, FirAuth.getCurrentUid())
        FirAuth.runWhenSignedIn { runs++ }
        assertEquals(2, runs)
        assertFalse(FirAuth.isSignedOut())
    }
}
