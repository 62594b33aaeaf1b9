/*
 * Runs the login and profile screens end to end. Google sign-in is answered through Robolectric's
 * activity-result shadow, and email-link sign-in uses the link logged under the FirebaseAuth tag.
 * Choreographer frames are paused before each test, so the screens advance only through idleUntil.
 * It steps the main looper in 20 ms slices and sleeps between them so background sign-in work can
 * land. Outcomes are read from FirAuth, the activities' view bindings, the profile stored by
 * UserInfoStorage and the notes store.
 */
package info.garrera.horoscope.login

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.firebase.auth.ActionCodeSettings
import com.google.firebase.auth.FirebaseAuth
import info.garrera.horoscope.HoroscopeApplication
import info.garrera.horoscope.R
import info.garrera.horoscope.activity.LoginActivity
import info.garrera.horoscope.activity.ProfileActivity
import info.garrera.horoscope.appsettings.PrefHandler
import info.garrera.horoscope.listener.OnNoteCompleteListener
import info.garrera.horoscope.notes.NotesStorage
import info.garrera.horoscope.ui.dialogs.CustomAlertDialog
import info.garrera.horoscope.user.UserGender
import info.garrera.horoscope.user.UserInfoStorage
import info.garrera.horoscope.user.UserProfile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LoginScreensTest {
    private val app = ApplicationProvider.getApplicationContext<HoroscopeApplication>()

    @Before
    fun pauseFrames() = ShadowChoreographer.setPaused(true)

    /** Idles until [done] holds; sign-in work also runs on background threads. */
    private fun idleUntil(done: () -> Boolean = { false }) {
        // Runs at most 100 rounds of 20 ms looper time and 10 ms sleep, about 2 s of looper time
        // and 1 s of real time. It returns quietly when done never holds, as with the default, so
        // callers make their assertions afterwards.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(10)
        }
    }

    private fun storedProfile(): UserProfile? {
        var profile: UserProfile? = null
        UserInfoStorage.getInstance(app).fetchUserProfile { profile = it }
        idleUntil { profile != null }
        return profile
    }

    @Test
    fun googleSignInLinksTheAnonymousAccountAndAsksANewUserForAProfile() {
        idleUntil()
        val anonymousUid = FirAuth.getCurrentUid()
        assertTrue(FirAuth.isAnonymous())
        val activity = signInWithGoogle()
        // The profile form turning visible marks that sign-in has finished and a profile is being
        // asked for.
        idleUntil { activity.userInfoBinding.root.visibility == View.VISIBLE }

        // An unchanged uid shows the Google credential was linked onto the anonymous account
        // rather than replacing it.
        assertEquals(anonymousUid, FirAuth.getCurrentUid())
        assertTrue(FirAuth.isNonAnonymous())
        assertEquals("Ann", activity.userInfoBinding.secondEditText.text.toString())
        val drawer = Robolectric.buildActivity(ProfileActivity::class.java).setup().get().drawer
        assertTrue(drawer.getDrawerItem(R.id.menu_my_profile.toLong()) != null && drawer.getDrawerItem(R.id.menu_login.toLong()) == null)
    }

    @Test
    fun aCancelledGoogleSignInStaysAnonymous() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        idleUntil()
        activity.findViewById<View>(R.id.first_sliding_button).performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        // Answers the started sign-in intent with RESULT_CANCELED and an empty result intent.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, Intent())
        idleUntil()
        assertTrue(FirAuth.isAnonymous())
        assertEquals(View.GONE, activity.userInfoBinding.root.visibility)
    }

    @Test
    fun profileEditsAreSavedAndShownAgainAndTheFirstGenderSetsATheme() {
        val controller = Robolectric.buildActivity(ProfileActivity::class.java).setup()
        idleUntil()
        val form = controller.get().userInfoBinding
        form.maleSelectorImage.performClick()
        form.secondEditText.setText("Ann")
        controller.pause()
        idleUntil()

        // Picking the first gender also picks a theme, which is read back as the stored theme ID.
        assertEquals("starry_night", PrefHandler.getInstance(app).getThemeID())
        val profile = storedProfile()!!
        assertEquals(UserGender.M, profile.gender)
        assertEquals("Ann", profile.name)
        val again = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        idleUntil()
        assertEquals(1f, again.userInfoBinding.maleSelectorImage.alpha)
        assertEquals("Ann", again.userInfoBinding.secondEditText.text.toString())
    }

    @Test
    fun aGenderPickedBeforeAProfileIsSetIsSaved() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        idleUntil()
        // The editor is built on a login screen with no profile stored yet. Only its gender
        // selectors are set up before saving.
        val editor = ProfileEditor(activity).apply { setupGenderSelectors() }
        activity.userInfoBinding.femaleSelectorImage.performClick()
        editor.saveProfile()

        assertEquals(UserGender.F, storedProfile()?.gender)
    }

    /** Starts Google sign-in on a new login screen and answers it with Ann's account. */
    private fun signInWithGoogle(): LoginActivity {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        idleUntil()
        activity.findViewById<View>(R.id.first_sliding_button).performClick()
        idleUntil()  // the Google API client connects meanwhile (it finds no Play services here)
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(6006, request.requestCode)
        // Encodes the claims as base64url without padding or line breaks, the way a JWT payload is
        // encoded. They form the middle of the three dot-separated parts of the ID token below.
        val claims = Base64.encodeToString("{\"sub\":\"g1\",\"email\":\"ann@example.com\"}".toByteArray(),
            Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        // The expiry is in seconds, one hour ahead: a clock at 5,000,000 ms gives 5,000 + 3,600 =
        // 8,600.
        val account = GoogleSignInAccount.zaa("1", "h.$claims.s", "ann@example.com", "Ann", null, null, null,
            System.currentTimeMillis() / 1000 + 3600, "ann", emptySet())
        // The account goes back with RESULT_OK under the googleSignInAccount extra, matched to the
        // started request by its intent.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        return activity
    }

    /**
     * Yields the view itself and then, depth first, every descendant of a ViewGroup.
     */
    private fun descendants(view: View): Sequence<View> = sequenceOf(view) +
        ((view as? ViewGroup)?.let { group -> (0 until group.childCount).asSequence().flatMap { descendants(group.getChildAt(it)) } } ?: emptySequence())

    /** The texts shown in [activity]'s message area. */
    private fun messages(activity: LoginActivity): List<String> =
        descendants(activity.baseBinding.frameExtra).filterIsInstance<TextView>().map { it.text.toString() }.toList()

    /** The last sign-in link the sign-in service stand-in "mailed" (to its log). */
    private fun sentLink(): String? = ShadowLog.getLogsForTag("FirebaseAuth").lastOrNull()?.msg?.substringAfter(": ")

    @Test
    fun anEmailLinkAskedForOnTheLoginScreenSignsInAndTheAnonymousNotesFollow() {
        idleUntil()
        val anonymousUid = FirAuth.getCurrentUid()
        // Saved while still anonymous, so finding it after the link sign-in proves it was carried
        // to the new account.
        NotesStorage().saveNote("mine", "daily_leo_1")
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val field = login.findViewById<EditText>(R.id.input_field)
        val send = login.findViewById<View>(R.id.second_sliding_button)
        // The tap with an empty field and the tap with a malformed address each add one validation
        // message, which gives the count of two below.
        send.performClick()
        field.setText("ann@example")
        send.performClick()
        idleUntil()
        assertEquals(2, messages(login).count { it == "Please enter a valid email address" })
        assertEquals(null, sentLink())

        field.setText("ann@example.com")
        send.performClick()
        // The link is logged asynchronously, so the test waits for it.
        idleUntil { sentLink() != null }
        assertEquals("ann@example.com", PrefHandler.getInstance(app).getString("magic_link_email", ""))
        // the mail app opens the link: the manifest's filter gives it to the login screen
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(sentLink()))
        assertEquals(LoginActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        val activity = Robolectric.buildActivity(LoginActivity::class.java, link).setup().get()
        idleUntil { activity.userInfoBinding.root.visibility == View.VISIBLE }

        assertTrue(FirAuth.isNonAnonymous())
        // Unlike Google sign-in, link sign-in ends on a new uid, so the note must have been moved
        // between accounts.
        assertNotEquals(anonymousUid, FirAuth.getCurrentUid())
        var note: String? = null
        // The note is requested again each round until a value comes back, since the move finishes
        // in the background.
        idleUntil {
            NotesStorage().getNote(app, "daily_leo_1", object : OnNoteCompleteListener {
                override fun onNoteComplete(result: String?) { note = result }
            })
            note != null
        }
        assertEquals("mine", note)
    }

    @Test
    fun aGoogleAccountWhoseEmailSignedInByLinkIsRefused() {
        val auth = FirebaseAuth.getInstance()
        // Requesting a link and using it directly makes this email an existing link-signed account
        // before the Google attempt.
        auth.sendSignInLinkToEmail("ann@example.com", ActionCodeSettings.newBuilder().setUrl("http://127.0.0.1/login").build())
        auth.signInWithEmailLink("ann@example.com", sentLink()!!)
        auth.signOut()
        auth.signInAnonymously()
        signInWithGoogle()
        var dialog: CustomAlertDialog? = null
        // Waits for the app's CustomAlertDialog in particular; other dialogs do not end the wait.
        idleUntil { dialog = ShadowDialog.getLatestDialog() as? CustomAlertDialog; dialog != null }
        val message = dialog!!.findViewById<TextView>(android.R.id.message)!!.text.toString()
        dialog!!.dismiss()
        idleUntil()

        assertTrue(FirAuth.isAnonymous())
        assertTrue(message.contains("Magic Email Link"))
    }
}
