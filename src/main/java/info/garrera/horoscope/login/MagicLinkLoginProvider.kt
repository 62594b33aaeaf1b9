/*
 * Signs users in with Firebase email links. sendLink asks Firebase to mail a link and, on success,
 * saves the address in PrefHandler under "magic_link_email". login later reads that address back
 * and passes it with the link to signInWithEmailLink, so sendLink must have succeeded on the same
 * device first. handleEmailLinkResult then gives LoginActivity either a fresh UserProfile or a
 * fetched existing one. Failures show an alert that restarts LoginActivity, and the host activity
 * is cast to LoginActivity throughout.
 */
package info.garrera.horoscope.login

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.beldadex.util.AnonUIDReport
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.ActionCodeSettings
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import info.garrera.horoscope.R
import info.garrera.horoscope.activity.LoginActivity
import info.garrera.horoscope.appsettings.PrefHandler
import info.garrera.horoscope.ui.dialogs.CustomAlertDialog
import info.garrera.horoscope.user.UserInfoStorage
import info.garrera.horoscope.user.UserProfile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class MagicLinkLoginProvider(parentActivity: AppCompatActivity, firAuth: FirebaseAuth) :
    AbstractAuthProvider(parentActivity, firAuth) {

  companion object {
    /**
     * Branches first on task success, then on isNewUser; an existing account's profile is fetched
     * on an IO coroutine before LoginActivity is told.
     */
    private fun handleEmailLinkResult(
        provider: MagicLinkLoginProvider,
        anonUid: String?,
        emailStorageValue: String,
        task: Task<AuthResult>
    ) {
      Timber.d("AUTH -> signed in with email UID=%s", provider.firebaseAuth.uid)
      if (task.isSuccessful) {
        Timber.d("AUTH -> Successfully signed in with email link!")
        Timber.d(
            "AUTH -> cleanup for previously logged in anon user required - need to delete data for UID=%s",
            anonUid
        )
        // Only a user who was anonymous before sign-in is reported, pairing that old UID with the
        // new firebaseAuth UID.
        if (anonUid != null)
            CoroutineScope(Dispatchers.IO).launch {
              AnonUIDReport(anonUid, provider.firebaseAuth.uid, "eml").send()
            }
        val result = task.result
        // A null result ends here without notifying LoginActivity.
        if (result != null) {
          val additionalUserInfo = result.additionalUserInfo
          if (additionalUserInfo != null && additionalUserInfo.isNewUser) {
            Timber.d("AUTH -> new user = \"new email\" detected")
            provider.logAnalyticsEvent("signup")
            val loginActivity = provider.activity as LoginActivity
            val newUser = UserProfile(eml = emailStorageValue)
            loginActivity.onNewUserProfile(newUser)
          } else {
            Timber.d("AUTH -> existing user = \"existing email\" detected")
            provider.logAnalyticsEvent("login")
            CoroutineScope(Dispatchers.IO).launch {
              val userInfoStorage = UserInfoStorage.getInstance(provider.activity)
              userInfoStorage.fetchUserProfile({ profile ->
                if (profile != null) {
                  // A stored profile with a blank address gets the signed-in email and is saved
                  // before being passed on.
                  if (profile.eml.isEmpty()) {
                    profile.eml = emailStorageValue
                    UserInfoStorage.getInstance(provider.activity).save(profile)
                  }
                  (provider.activity as LoginActivity).onExistingUserProfile(profile)
                } else {
                  // An existing auth account with no stored profile is handled like a new user.
                  val loginActivity = provider.activity as LoginActivity
                  val newProfile = UserProfile(eml = emailStorageValue)
                  loginActivity.onNewUserProfile(newProfile)
                }
              })
            }
          }
        }
      } else {
        Timber.d("AUTH -> Could not sign in with email magic link")
        Timber.e(task.exception, "AUTH -> with exception")
        // Every failure maps to ValidationFailedErr, whatever the exception.
        provider.onMagicLinkValidationFailed(ValidationFailedErr)
      }
    }
  }

  /**
   * Dismissing the dialog starts a new LoginActivity and finishes the current one, so the user
   * restarts the whole flow.
   */
  private fun onMagicLinkValidationFailed(error: MagicLinkLoginProviderError) {
    val errMessage =
        when (error) {
          ValidationFailedErr ->
              "The link may have already been used on another device or expired. Please send a new one and try again."
          EmptyEmailErr ->
              "It looks like you sent the magic login link from another device. Please try logging in again"
        }
    CustomAlertDialog(activity)
        .withCancelable(true)
        .setTitleText("Login Error")
        .setMessageText(errMessage)
        .positiveButton(R.string.ok)
        .setDismissAction {
          activity.startActivity(Intent(activity, LoginActivity::class.java))
          activity.finish()
        }
        .show()
  }

  /**
   * Sends a sign-in link for [email] that opens [url], and keeps the address for [login].
   */
  fun sendLink(email: String, url: String) {
    // handleCodeInApp must be true for Firebase email-link sign-in; url is where the link leads
    // back.
    val settings = ActionCodeSettings.newBuilder().setUrl(url).setHandleCodeInApp(true).build()
    firebaseAuth.sendSignInLinkToEmail(email, settings).addOnCompleteListener { task ->
      val loginActivity = activity as LoginActivity
      if (task.isSuccessful) {
        // The address is stored only after a successful send, under the same key that login reads.
        PrefHandler.getInstance(activity.applicationContext).putString("magic_link_email", email)
        loginActivity.onMagicLinkSent(email)
      } else {
        // A failure with no exception shows an empty message.
        loginActivity.showLoginError(task.exception?.message.orEmpty())
      }
    }
  }

  /**
   * Completes sign-in with the received link, using the address that sendLink saved; a link opened
   * where nothing was stored reads "" and gets EmptyEmailErr.
   */
  fun login(emailLink: String) {
    val prefHandler = PrefHandler.getInstance(activity.applicationContext)
    val storedEmail = prefHandler.getString("magic_link_email", "").orEmpty()
    if (storedEmail.isEmpty()) {
      onMagicLinkValidationFailed(EmptyEmailErr)
    } else {
      // Captured before signInWithEmailLink runs, so it names the user from before sign-in.
      val anonUid = if (FirAuth.isAnonymous()) FirAuth.getCurrentUid() else null
      firebaseAuth.signInWithEmailLink(storedEmail, emailLink).addOnCompleteListener {
        task: Task<AuthResult> ->
        handleEmailLinkResult(this, anonUid, storedEmail, task)
      }
    }
  }
}
