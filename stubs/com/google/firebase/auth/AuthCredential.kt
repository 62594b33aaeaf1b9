// Stand-in for AuthCredential and GoogleAuthProvider of Firebase Auth
// (com.google.firebase:firebase-auth), which no registry here serves.
package com.google.firebase.auth

import android.util.Base64
import org.json.JSONObject

/**
 * A proof of identity from a provider: [subject] names the account there, [email] is its address
 * when the provider gives one.
 */
open class AuthCredential internal constructor(
    val provider: String,
    internal val signInMethod: String,
    internal val subject: String,
    internal val email: String?
)

object GoogleAuthProvider {
    /**
     * The account is read from the ID token's claims ("sub", "email") when the token is a JWT;
     * any other token names the account itself.
     */
    @JvmStatic
    fun getCredential(idToken: String?, accessToken: String?): AuthCredential {
        val token = idToken ?: accessToken ?: throw IllegalArgumentException("Must specify an idToken or an accessToken")
        val claims = token.split('.').takeIf { it.size == 3 }?.let {
            try {
                JSONObject(String(Base64.decode(it[1], Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)))
            } catch (e: Exception) {
                null
            }
        }
        val email = claims?.optString("email")?.takeIf { it.isNotEmpty() }
        val subject = claims?.optString("sub")?.takeIf { it.isNotEmpty() } ?: email ?: token
        return AuthCredential("google.com", "google.com", subject, email)
    }
}
