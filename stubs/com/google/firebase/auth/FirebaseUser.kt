// Stand-in for FirebaseUser of Firebase Auth (com.google.firebase:firebase-auth), which no
// registry here serves. Its state lives in the FirebaseAuth stand-in's account store.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task

class FirebaseUser internal constructor(private val auth: FirebaseAuth, val uid: String) {
    val isAnonymous: Boolean
        get() = auth.isAnonymous(uid)

    val email: String?
        get() = auth.emailOf(uid)

    /**
     * Adds the credential's account to this user, keeping the uid.
     */
    fun linkWithCredential(credential: AuthCredential): Task<AuthResult> = auth.link(uid, credential)

    fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult> = auth.idToken(uid)
}
