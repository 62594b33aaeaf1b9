/*
 * Signs a user into Firebase with a provider credential, and is extended by each login provider.
 * authenticate links the credential to any current user, such as an anonymous one, so that user's
 * UID is kept, and signs in directly only when nobody is signed in. A failed link either falls
 * back to a plain sign-in or shows a dialog naming the methods the email already uses. anonUid,
 * set before a link attempt, lets a later sign-in report which anonymous UID was replaced.
 */
package info.garrera.horoscope.login

import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.beldadex.android.util.analytics.Analytics
import com.beldadex.extensions.equalsIgnoreCase
import com.beldadex.util.AnonUIDReport
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.auth.SignInMethodQueryResult
import info.garrera.horoscope.R
import info.garrera.horoscope.activity.LoginActivity
import info.garrera.horoscope.listener.OnDataCompleteListener
import info.garrera.horoscope.ui.dialogs.CustomAlertDialog
import info.garrera.horoscope.user.UserGender
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Base class that can be extended to provide login functionality for the app
 */
abstract class AbstractAuthProvider(protected val activity: AppCompatActivity, protected val firebaseAuth: FirebaseAuth) {

    /**
     * Set only by linkCredential, so a sign-in that never went through a link attempt leaves this
     * null and sends no UID report.
     */
    private var anonUid: String? = null

    /**
     * The first matching subclass check wins, and any other subclass gets "na"; the result only
     * labels analytics events.
     */
    private val providerCode: String
        get() {
            if (this is FacebookLoginProvider) {
                return "fb"
            } else if (this is MagicLinkLoginProvider) {
                return "ml"
            } else if (this is GoogleLoginProvider) {
                return "goog"
            }
            return "na"
        }

    /**
     * The activity must be a LoginActivity, or the cast throws before the error can be shown.
     */
    open fun onSignInFailed(errMessage: String) {
        Timber.d("Auth -> sign in failed with err=$errMessage")
        (activity as LoginActivity).showSignInError(errMessage)
    }

    /**
     * The match ignores case, so "MALE" gives M and "Female" gives F, while any other text, such
     * as "unknown", gives NA.
     */
    protected fun parseGender(genderStr: String): UserGender =
        if (genderStr.equals("male", ignoreCase = true))
            UserGender.M
        else if (genderStr.equals("female", ignoreCase = true))
            UserGender.F else
            UserGender.NA

    /**
     * Starts authentication procedure
     */
    fun authenticate(email: String?, authCredential: AuthCredential, listener: FirTokenReceivedListener) {
        // A current user of any kind, anonymous or not, is linked rather than replaced.
        val currentUser = firebaseAuth.currentUser
        if (null != currentUser) {
            // Initiate linking
            linkCredential(email, authCredential, listener)
        } else {
            signInWithCredential(authCredential, listener)
        }
    }

    /**
     * Callers must have a signed-in current user (authenticate checks this), because of the
     * non-null assertions below.
     */
    private fun linkCredential(email: String?, credential: AuthCredential, listener: FirTokenReceivedListener) {
        // Retain initial anonymous UID for later reference
        anonUid = firebaseAuth.currentUser!!.uid
        // The uid is saved before linking because a later fallback to signInWithCredential swaps
        // the current user for another account.
        firebaseAuth.currentUser!!.linkWithCredential(credential).addOnCompleteListener(activity) { task ->
            if (task.isSuccessful) {
                Timber.d("AUTH -> linkWithCredential:success anon UID=%s", firebaseAuth.currentUser!!.uid)
                val user = task.result!!.user
                Timber.d("AUTH -> linkWithCredential:success linked UID=%s", user?.uid)
                listener.onSuccess()
            } else {
                Timber.w("AUTH -> linkWithCredential:failure %s", task.exception)
                if (task.exception is FirebaseAuthUserCollisionException) {
                    Timber.d("AUTH -> collision with email %s", email)
                    val collisionException = task.exception as FirebaseAuthUserCollisionException
                    val errorCode = collisionException.errorCode
                    Timber.d(errorCode)
                    // The email comes from the argument, or for the Facebook provider from
                    // requestUserEmail, or else from the exception. onError fires right away and
                    // does not wait for the sign-in method lookup or its dialog.
                    if (errorCode.equalsIgnoreCase("ERROR_EMAIL_ALREADY_IN_USE")) {
                        when {
                            email != null -> {
                                fetchSignInMethods(credential, email)
                                listener.onError()
                            }
                            this is FacebookLoginProvider -> {
                                requestUserEmail(object : OnDataCompleteListener {
                                    override fun onComplete(arg: Any?) {
                                        val requestedEmail = arg as String
                                        fetchSignInMethods(credential, requestedEmail)
                                        listener.onError()
                                    }
                                })
                            }
                            else -> {
                                // If the exception carries no email, no dialog appears and only
                                // onError is reported.
                                collisionException.email?.let { fetchSignInMethods(credential, it) }
                                listener.onError()
                            }
                        }
                    } else if (errorCode.equalsIgnoreCase("ERROR_CREDENTIAL_ALREADY_IN_USE")) {
                        Timber.d("Auth -> account already exists - simply logging in the user instead of linking accounts")
                        // The credential already belongs to another account, so that account is
                        // signed in instead. The saved anonUid is then reported along with the new
                        // UID.
                        signInWithCredential(credential, listener)

                    } else {
                        listener.onError()
                    }
                } else {
                    // Any other failure shows a long toast and reports onError.
                    Timber.d("AUTH -> link failed: %s", task.exception!!.message)
                    Timber.e(task.exception, "AUTH -> failed with exception")
                    Toast.makeText(activity,
                            "Login failed - please report this event to support@app.example",
                            Toast.LENGTH_LONG).show()
                    listener.onError()
                }
            }
        }
    }

    /**
     * When the lookup succeeds with methods, they are joined with " and ". For example,
     * ["google.com", "emailLink"] becomes "Google and Magic Email Link", and the dialog then asks
     * for "Google or Magic Email Link". If the lookup fails or finds nothing, the text falls back
     * to the methods other than the credential's own provider.
     */
    private fun fetchSignInMethods(credential: AuthCredential, email: String) {
        FirebaseAuth.getInstance().fetchSignInMethodsForEmail(email)
                .addOnCompleteListener { task: Task<SignInMethodQueryResult?> ->
                    // A failed task has no result to read
                    val result = if (task.isSuccessful) task.result else null
                    val signInMethods = result?.signInMethods
                    var methodsStr = ""
                    if (task.isSuccessful && !signInMethods.isNullOrEmpty()) {
                        for (method in signInMethods) {
                            // Only these three provider ids are renamed; any other id is shown as
                            // it is.
                            val methodName = method.replace("google.com", "Google").replace("emailLink", "Magic Email Link").replace("facebook.com", "Facebook")
                            methodsStr = methodsStr.plus(
                                    if (methodsStr.isEmpty())
                                        methodName
                                    else
                                        " and $methodName")
                        }
                    } else if (credential.provider == "facebook.com") {
                        methodsStr = "Google or Email link"
                    } else if (credential.provider == "google.com") {
                        methodsStr = "Facebook or Email link"
                    }
                    // The dialog cannot be cancelled, so the user has to press OK to dismiss it.
                    CustomAlertDialog(activity)
                            .withCancelable(false)
                            .setTitleText("Can't login")
                            .setMessageText("It looks like you have previously logged in with $methodsStr.\nPlease login using " + methodsStr.replace(" and ", " or "))
                            .withOkButton(R.style.CustomAlertDialogStyle_Red)
                            .show()
                }
    }

    private fun signInWithCredential(credential: AuthCredential, listener: FirTokenReceivedListener) {
        firebaseAuth.signInWithCredential(credential)
                .addOnCompleteListener(activity) { task: Task<AuthResult?> ->
                    if (!task.isSuccessful) { // If sign in fails, display a message to the user.
                        Timber.d("AUTH -> token exchange exception:%s \t\t for task=%s", task.exception, task)
                        // The toast shows the exception's text directly.
                        Toast.makeText(activity, "Login Failed\n" + task.exception!!, Toast.LENGTH_LONG).show()
                        listener.onError()
                    } else { // Sign in success
                        // The listener is told of success before the UID report is started.
                        listener.onSuccess()
                        Timber.d("AUTH -> %s token exchanged successfully", credential.provider)
                        val newUid = firebaseAuth.currentUser!!.uid
                        Timber.d("AUTH -> anonUID=%s replaced with previously existing UID=%s", anonUid, newUid)
                        // This is non-null only after linkCredential ran on this instance, which
                        // is the credential-in-use fallback path.
                        if (null != anonUid) {
                            // Report the interim anonymous UID along with the existing one
                            Timber.d("AUTH -> saving interim anon uid")
                            // The report runs on an IO-dispatcher scope, off the main thread. That
                            // scope is not tied to the activity.
                            CoroutineScope(Dispatchers.IO).launch {
                                AnonUIDReport(anonUid, newUid, credential.provider).send()
                            }
                        }
                    }
                }
    }

    /**
     * Each call logs two events. For a GoogleLoginProvider and eventType "start", it logs
     * ("start", "provider", "goog") and then ("auth", "start", "goog").
     */
    protected fun logAnalyticsEvent(eventType: String) {
        Analytics.trackEvent(eventType, "provider", providerCode)
        Analytics.trackEvent("auth", eventType, providerCode)
    }
}
