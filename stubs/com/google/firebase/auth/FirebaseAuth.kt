// Stand-in for FirebaseAuth (com.google.firebase:firebase-auth), a sign-in service that can't be
// had here. It keeps its accounts in firebase-auth.json under FirebaseApp.dataDir: anonymous
// sign-in makes a uid, a credential signs in or links, a sent email link signs in once.
package com.google.firebase.auth

import android.net.Uri
import android.util.Base64
import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import org.json.JSONObject
import java.io.File
import java.util.UUID

class FirebaseAuth private constructor(app: FirebaseApp) {
    private val file = File(app.dataDir, "firebase-auth.json")

    /**
     * "users": uid -> {anonymous, email, methods: {sign-in method -> subject}}; "current": uid;
     * "sentLinks": the email-link codes sent and not used yet -> their address.
     */
    private val store: JSONObject = if (file.exists()) JSONObject(file.readText()) else JSONObject()
    private val users: JSONObject = store.optJSONObject("users") ?: JSONObject().also { store.put("users", it) }
    private val sentLinks: JSONObject = store.optJSONObject("sentLinks") ?: JSONObject().also { store.put("sentLinks", it) }

    val uid: String?
        @Synchronized get() = store.optString("current").takeIf { it.isNotEmpty() }

    val currentUser: FirebaseUser?
        get() = uid?.let { FirebaseUser(this, it) }

    fun signInAnonymously(): Task<AuthResult> = attempt { signIn(newUser(null, null), true) }

    /**
     * Signs in to the credential's account, or makes one for it; an account already holding the
     * email under another method is a collision.
     */
    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> = attempt {
        ownerOf(credential)?.let { return@attempt signIn(it, false) }
        if (ownerOfEmail(credential.email) != null) {
            throw FirebaseAuthUserCollisionException("ERROR_ACCOUNT_EXISTS_WITH_DIFFERENT_CREDENTIAL",
                "An account already exists with the same email address but different sign-in credentials.")
        }
        signIn(newUser(credential, credential.email), true)
    }

    /**
     * "Mails" a one-use sign-in link for [email]: the settings' url with a new oobCode, kept here
     * and written to the log (tag FirebaseAuth) in place of the mail.
     */
    fun sendSignInLinkToEmail(email: String, actionCodeSettings: ActionCodeSettings): Task<Void?> = attempt {
        val code = UUID.randomUUID().toString()
        sentLinks.put(code, email)
        save()
        Log.i("FirebaseAuth", "sign-in link for $email: " +
            Uri.parse(actionCodeSettings.url).buildUpon().appendQueryParameter("oobCode", code).build())
        null
    }

    /**
     * A link is valid once, for the address it was sent to: its oobCode must be one sent and not
     * used yet.
     */
    fun signInWithEmailLink(email: String, link: String): Task<AuthResult> = attempt {
        val code = Uri.parse(link).getQueryParameter("oobCode")
        if (code.isNullOrEmpty() || !sentLinks.optString(code).equals(email, ignoreCase = true)) {
            throw FirebaseAuthException("ERROR_INVALID_ACTION_CODE",
                "The action code is invalid. This can happen if the code is malformed, expired, or has already been used.")
        }
        sentLinks.remove(code)
        val credential = AuthCredential("password", "emailLink", email, email)
        val owner = ownerOf(credential) ?: ownerOfEmail(email)
        if (owner != null) {
            user(owner).getJSONObject("methods").put(credential.signInMethod, credential.subject)
            signIn(owner, false)
        } else {
            signIn(newUser(credential, email), true)
        }
    }

    fun fetchSignInMethodsForEmail(email: String): Task<SignInMethodQueryResult> = attempt {
        SignInMethodQueryResult(ownerOfEmail(email)?.let { user(it).getJSONObject("methods").keys().asSequence().toList() } ?: emptyList())
    }

    @Synchronized
    fun signOut() {
        store.remove("current")
        save()
    }

    internal fun isAnonymous(uid: String) = user(uid).optBoolean("anonymous")

    internal fun emailOf(uid: String): String? = user(uid).optString("email").takeIf { it.isNotEmpty() }

    internal fun link(uid: String, credential: AuthCredential): Task<AuthResult> = attempt {
        when (ownerOf(credential)) {
            uid -> throw FirebaseAuthException("ERROR_PROVIDER_ALREADY_LINKED", "User has already been linked to the given provider.")
            null -> Unit
            else -> throw FirebaseAuthUserCollisionException("ERROR_CREDENTIAL_ALREADY_IN_USE",
                "This credential is already associated with a different user account.")
        }
        if (ownerOfEmail(credential.email).let { it != null && it != uid }) {
            throw FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE",
                "The email address is already in use by another account.", credential.email)
        }
        val user = user(uid)
        user.getJSONObject("methods").put(credential.signInMethod, credential.subject)
        user.put("anonymous", false)
        if (emailOf(uid) == null) credential.email?.let { user.put("email", it) }
        save()
        AuthResult(FirebaseUser(this, uid), AdditionalUserInfo(false))
    }

    internal fun idToken(uid: String): Task<GetTokenResult> = attempt {
        val claims = JSONObject().put("user_id", uid).put("iat", System.currentTimeMillis() / 1000)
        GetTokenResult(Base64.encodeToString(claims.toString().toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP))
    }

    private fun user(uid: String): JSONObject = users.getJSONObject(uid)

    private fun ownerOf(credential: AuthCredential): String? = users.keys().asSequence().firstOrNull {
        user(it).getJSONObject("methods").optString(credential.signInMethod) == credential.subject
    }

    private fun ownerOfEmail(email: String?): String? =
        email?.let { users.keys().asSequence().firstOrNull { uid -> emailOf(uid).equals(email, ignoreCase = true) } }

    private fun newUser(credential: AuthCredential?, email: String?): String {
        val uid = UUID.randomUUID().toString().replace("-", "").take(28)
        val methods = JSONObject()
        credential?.let { methods.put(it.signInMethod, it.subject) }
        users.put(uid, JSONObject().put("anonymous", credential == null).put("email", email ?: "").put("methods", methods))
        return uid
    }

    private fun signIn(uid: String, isNewUser: Boolean): AuthResult {
        store.put("current", uid)
        save()
        return AuthResult(FirebaseUser(this, uid), AdditionalUserInfo(isNewUser))
    }

    private fun save() = file.writeText(store.toString())

    /**
     * The work is done at once; listeners hear of it on the main thread, as with the real service.
     */
    @Synchronized
    private fun <T> attempt(block: () -> T): Task<T> = try {
        Tasks.forResult(block())
    } catch (e: FirebaseAuthException) {
        Tasks.forException(e)
    }

    companion object {
        @JvmStatic
        fun getInstance(): FirebaseAuth = FirebaseApp.getInstance().service(FirebaseAuth::class.java, ::FirebaseAuth)
    }
}
