/*
 * A Robolectric test of UserInfoStorage: nothing is stored at first, a saved profile comes back
 * equal with its zodiac and Chinese signs, and after a new sign-in no profile is found. fetch()
 * reports "unread" as a name if the callback never came.
 */
package info.garrera.horoscope.user

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UserInfoStorageTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    private fun fetch(): UserProfile? {
        var result: UserProfile? = UserProfile(name = "unread")
        UserInfoStorage.getInstance(context).fetchUserProfile { result = it }
        shadowOf(Looper.getMainLooper()).idle()
        return result
    }

    @Test
    fun profileIsKeptPerUserWithItsSigns() {
        assertNull(fetch())
        val saved = UserProfile(eml = "ann@example.com", name = "Ann", dob = "1990/6/15", gender = UserGender.F)
        UserInfoStorage.getInstance(context).save(saved)

        val fetched = fetch()!!
        assertEquals(saved, fetched)
        assertEquals("gemini", fetched.zodiacSign())
        // A 15 June 1990 birth date gives gemini and horse.
        assertEquals("horse", fetched.chineseSign())

        // Signing in anew changes the user, so the earlier profile isn't returned.
        FirebaseAuth.getInstance().signInAnonymously()
        assertNull(fetch())
    }
}
