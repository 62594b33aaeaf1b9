// Stand-in for the exceptions of Firebase Auth (com.google.firebase:firebase-auth), which no
// registry here serves. errorCode carries Firebase's codes, such as ERROR_EMAIL_ALREADY_IN_USE.
package com.google.firebase.auth

open class FirebaseAuthException(val errorCode: String, message: String) : Exception(message)

/**
 * [email] is the address already in use, when that is the collision.
 */
class FirebaseAuthUserCollisionException(errorCode: String, message: String, val email: String? = null) :
    FirebaseAuthException(errorCode, message)
