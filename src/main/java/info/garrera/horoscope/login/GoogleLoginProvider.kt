/*
 * Signs a user in with a Google account and passes the account's ID token to Firebase through the
 * inherited authenticate. signIn builds a GoogleApiClient when none is held and launches the
 * Google sign-in activity. The host activity must pass that activity's result to
 * handleActivityResult, which turns the account into a Firebase credential and, on success, looks
 * up a stored profile to treat the user as existing or new. The client is dropped after a handled
 * result, on a connection failure and on a sign-in failure, so the next attempt builds a new one.
 */
package info.garrera.horoscope.login

import android.content.Intent

import com.beldadex.android.util.AvatarImageProvider
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.Scope
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider

import info.garrera.horoscope.activity.LoginActivity
import info.garrera.horoscope.user.UserInfoStorage
import info.garrera.horoscope.user.UserProfile

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

class GoogleLoginProvider(parentActivity: LoginActivity) :
	AbstractAuthProvider(parentActivity, FirebaseAuth.getInstance()),
	GoogleApiClient.OnConnectionFailedListener {

	companion object {
		private const val clientId =
			"YOUR_WEB_CLIENT_ID.apps.googleusercontent.com"
		/**
		 * getRequestCode exposes this value so the host activity can send the matching result to
		 * handleActivityResult.
		 */
		private const val signInRequestCode = 6006
		fun getRequestCode() : Int { return signInRequestCode }
	}

	private var googleApiClient: GoogleApiClient? = null

	private fun buildGoogleApiClient() {
		// The ID token is requested for clientId so that GoogleAuthProvider.getCredential can
		// build a Firebase credential from it; the extra scope asks for read access to the user's
		// birthday.
		val signInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
			.requestIdToken(clientId)
			.requestServerAuthCode(clientId)
			.requestEmail()
			.requestProfile()
			.requestScopes(Scope("https://www.googleapis.com/auth/user.birthday.read"))
			.build()

		// enableAutoManage ties the client's connection to the activity lifecycle and sends
		// connection failures to onConnectionFailed.
		googleApiClient = GoogleApiClient.Builder(activity)
			.enableAutoManage(activity, this)
			.addApi(Auth.GOOGLE_SIGN_IN_API, signInOptions)
			.build()
	}

	private fun disconnectGoogleApiClient() {
		// Does nothing when no client is built or it was already released; the next sign-in
		// builds a new one.
		googleApiClient?.stopAutoManage(activity)
		googleApiClient?.disconnect()
		googleApiClient = null
	}

	/**
	 * The base class reports the failure; dropping the client afterwards makes a retry build a new
	 * one.
	 */
	override fun onSignInFailed(errMessage: String) {
		super.onSignInFailed(errMessage)
		disconnectGoogleApiClient()
	}

	override fun onConnectionFailed(connectionResult: ConnectionResult) {
		Timber.d("Auth - GOOG -> Connection Failed")
		disconnectGoogleApiClient()
		(activity as LoginActivity).showLoginError(connectionResult.errorMessage ?: "Failed to login")
	}

	fun signIn() {
		// The client is built on a sign-in when none is held; a finished attempt releases it.
		if(googleApiClient == null) {
			buildGoogleApiClient()
		}
		googleApiClient?.let { apiClient ->
			val signInIntent = Auth.GoogleSignInApi.getSignInIntent(apiClient)
			activity.startActivityForResult(signInIntent, signInRequestCode)
		}
	}

	fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		// Without data there is no sign-in result to read, so onSignInFailed reports the failure
		// and drops the client.
		if(data == null) {
			onSignInFailed("Auth - GOOG -> onActivityResult data Intent is null")
			return
		}
		val signInResult = Auth.GoogleSignInApi.getSignInResultFromIntent(data)
		if(signInResult == null) {
			onSignInFailed("Auth - GOOG -> onActivityResult signInResult is null")
			return
		}
		if (signInResult.isSuccess) {
			val acct : GoogleSignInAccount? = signInResult.signInAccount
			val username = acct?.email
			// Only the ID token is used and no access token is passed; a null account gives a null
			// token.
			val credential = GoogleAuthProvider.getCredential(acct?.idToken, null)
			this.authenticate(username, credential, object: FirTokenReceivedListener {
				override fun onSuccess() {
					CoroutineScope(Dispatchers.IO).launch {
						// A non-null stored profile means an existing user; null means a new user,
						// whose email and name fall back to empty strings.
						UserInfoStorage.getInstance(activity).fetchUserProfile { userProfile ->
							if (userProfile != null) {
								Timber.d("Auth - GOOG -> Existing User")
								logAnalyticsEvent("login")
								(activity as LoginActivity).onExistingUserLogin(userProfile)
								CoroutineScope(Dispatchers.IO).launch {
									// fetch the user's avatar image from the account photo URL
									val avatarImageProvider = AvatarImageProvider(activity)
									avatarImageProvider.loadAvatar(acct?.photoUrl)
								}
							}
							else {
								Timber.d("Auth - GOOG -> New User")
								logAnalyticsEvent("signup")
								val profile = UserProfile()
								profile.eml = acct?.email ?: ""
								profile.name = acct?.displayName ?: ""
								// The new-user callback is posted to the main thread, while the
								// existing-user callback runs on whatever thread delivers the
								// fetch result.
								CoroutineScope(Dispatchers.Main).launch {
									(activity as LoginActivity).onNewUserProfile(profile)
								}
							}
						}
					}
				}
				override fun onError() {
					(activity as LoginActivity).showLoginError("Failed to login")
				}
			})
		} else {
			onSignInFailed("Auth - GOOG -> signInResult is not successful")
		}
		// This runs as soon as authenticate returns; the listener callbacks use the acct captured
		// above, not the client.
		disconnectGoogleApiClient()
	}

}
