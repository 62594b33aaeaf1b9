// Stand-in for ActionCodeSettings of Firebase Auth (com.google.firebase:firebase-auth), which no
// registry here serves: the address an email sign-in link opens.
package com.google.firebase.auth

class ActionCodeSettings private constructor(val url: String, val canHandleCodeInApp: Boolean) {
    class Builder internal constructor() {
        private var url = ""
        private var handleCodeInApp = false
        fun setUrl(url: String) = apply { this.url = url }
        fun setHandleCodeInApp(status: Boolean) = apply { handleCodeInApp = status }
        fun build() = ActionCodeSettings(url, handleCodeInApp)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
