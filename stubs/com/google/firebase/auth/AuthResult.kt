// Stand-in for the result types of Firebase Auth (com.google.firebase:firebase-auth), which no
// registry here serves: AuthResult, AdditionalUserInfo, SignInMethodQueryResult, GetTokenResult.
package com.google.firebase.auth

class AuthResult internal constructor(val user: FirebaseUser?, val additionalUserInfo: AdditionalUserInfo?)

class AdditionalUserInfo internal constructor(val isNewUser: Boolean)

class SignInMethodQueryResult internal constructor(val signInMethods: List<String>?)

class GetTokenResult internal constructor(val token: String?)
