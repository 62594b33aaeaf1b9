/*
 * Runs the sign-in screen, where the Google button, the email-link button and an incoming link
 * each start a login. startLogin shows the progress wheel and dumps the notes for migration before
 * any provider is called. The public on… and show…Error methods end a login and hop to the UI
 * thread first. Success goes through loginCompleted, which migrates the dumped notes and tells
 * FirAuth, and an error cancels the migration. A new user then gets the profile form, and b_action
 * saves it through ProfileEditor and finishes.
 */
package info.garrera.horoscope.activity

import android.content.Intent
import android.os.Bundle
import android.util.Patterns
import android.view.View
import com.beldadex.android.ui.element.ProfileIconReceiver
import com.beldadex.android.util.AvatarImageProvider
import com.google.firebase.auth.FirebaseAuth
import info.garrera.horoscope.R
import info.garrera.horoscope.databinding.LoginActivityBinding
import info.garrera.horoscope.databinding.UserInfoBinding
import info.garrera.horoscope.login.FirAuth
import info.garrera.horoscope.login.GoogleLoginProvider
import info.garrera.horoscope.login.MagicLinkLoginProvider
import info.garrera.horoscope.login.ProfileEditor
import info.garrera.horoscope.notes.NotesMigrator
import info.garrera.horoscope.user.UserProfile

/**
 * Signs the user in with Google or an email link, linking the anonymous account, and asks a new
 * user for a profile. The notes of the account left are carried to the one signed into.
 */
class LoginActivity : BaseActivityWithDrawer(), ProfileEditable {
    private lateinit var binding: LoginActivityBinding
    private lateinit var editor: ProfileEditor
    private lateinit var googleProvider: GoogleLoginProvider
    /**
     * Built on first use, which is a startLogin or an error, and given the application context
     * rather than this activity.
     */
    private val notesMigrator by lazy { NotesMigrator(applicationContext) }

    override val userInfoBinding: UserInfoBinding
        get() = binding.userInfoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LoginActivityBinding.inflate(layoutInflater, baseBinding.mainContainer, true)
        binding.titleText.setText(R.string.login_title)
        // The profile form stays hidden until onNewUserProfile shows it, and the wheel stays
        // hidden until a login starts.
        binding.userInfoBinding.root.visibility = View.GONE
        binding.progressWheel.visibility = View.GONE
        binding.thirdSlidingButton.visibility = View.GONE
        editor = ProfileEditor(this)
        googleProvider = GoogleLoginProvider(this)
        binding.firstSlidingButton.setOnClickListener {
            // Runs before signIn so the notes are dumped while the old account is still the
            // current one.
            startLogin()
            googleProvider.signIn()
        }
        binding.secondSlidingButton.setOnClickListener { sendEmailLink() }
        AvatarImageProvider(this).getAvatar(ProfileIconReceiver(binding.logoView))
        findViewById<View>(R.id.b_action).setOnClickListener { onProfileConfirmed() }
        // Covers a link that launches the screen, while onNewIntent covers a link sent to an
        // instance already running.
        handleEmailLink(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleEmailLink(intent)
    }

    /**
     * Sends a sign-in link to the typed address; the link opens this screen (the manifest's filter).
     */
    private fun sendEmailLink() {
        // Trimmed first, so a stray space around a valid address does not fail the pattern check.
        val email = binding.inputField.text.toString().trim()
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            showMessage(getString(R.string.login_email_invalid))
            return
        }
        // Stays visible until onMagicLinkSent or showLoginError hides it.
        binding.progressWheel.visibility = View.VISIBLE
        MagicLinkLoginProvider(this, FirebaseAuth.getInstance())
            .sendLink(email, "http://${getString(R.string.magic_link_host)}/login")
    }

    /**
     * Posted to the UI thread, since it may be called from outside it.
     */
    fun onMagicLinkSent(email: String) = runOnUiThread {
        binding.progressWheel.visibility = View.GONE
        showMessage(getString(R.string.login_email_sent, email))
    }

    /**
     * An email sign-in link opens this screen with the link as its data.
     */
    private fun handleEmailLink(intent: Intent?) {
        // A plain launch has no data and returns here, while any intent carrying data is taken as
        // a sign-in link.
        val link = intent?.data?.toString() ?: return
        startLogin()
        MagicLinkLoginProvider(this, FirebaseAuth.getInstance()).login(link)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the Google provider's request code is forwarded, and other results stop at super.
        if (requestCode == GoogleLoginProvider.getRequestCode()) {
            googleProvider.handleActivityResult(requestCode, resultCode, data)
        }
    }

    private fun startLogin() {
        binding.progressWheel.visibility = View.VISIBLE
        notesMigrator.dumpNotesForMigration()
    }

    /**
     * Shared by the new-user and returning-user paths, so both migrate the dumped notes and notify
     * FirAuth.
     */
    private fun loginCompleted() {
        binding.progressWheel.visibility = View.GONE
        notesMigrator.migrateNotes(true)
        FirAuth.onLoginCompleted()
    }

    /**
     * Turns the screen into the profile form: it hides the sign-in buttons and field, shows the
     * form and the confirm button, and prefills the name from the profile.
     */
    fun onNewUserProfile(profile: UserProfile) = runOnUiThread {
        loginCompleted()
        binding.buttonLayout.visibility = View.GONE
        binding.firstSlidingButton.visibility = View.GONE
        binding.inputField.visibility = View.GONE
        binding.secondSlidingButton.visibility = View.GONE
        binding.userInfoBinding.root.visibility = View.VISIBLE
        findViewById<View>(R.id.b_action).visibility = View.VISIBLE
        editor.setProfile(profile)
        editor.setupDOBPicker()
        editor.setupGenderSelectors()
        binding.userInfoBinding.secondEditText.setText(profile.name)
    }

    /**
     * Has the same effect as onExistingUserProfile: it finishes the login, greets the user by name
     * and closes the screen.
     */
    fun onExistingUserLogin(profile: UserProfile) = onExistingUserProfile(profile)

    fun onExistingUserProfile(profile: UserProfile) = runOnUiThread {
        loginCompleted()
        showMessage(getString(R.string.login_welcome_back, profile.name))
        finish()
    }

    /**
     * The new user's profile is saved once a date of birth is given, or declined twice.
     */
    private fun onProfileConfirmed() {
        if (!editor.isDobValid) {
            editor.missingDOBDialogs()
            return
        }
        editor.saveProfile()
        finish()
    }

    fun showSignInError(message: String) = showLoginError(message)

    /**
     * Hides the wheel and drops the migration prepared by startLogin, so the dumped notes are not
     * carried over after a failed login.
     */
    fun showLoginError(message: String) = runOnUiThread {
        binding.progressWheel.visibility = View.GONE
        notesMigrator.cancelMigration()
        showMessage(message)
    }
}
