package info.garrera.horoscope.login

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import info.garrera.horoscope.eventbus.UserLoggedIn
import info.garrera.rx.KBus
import timber.log.Timber
import java.util.Vector

/**
 * Helper to fetch Firebase auth credentials.  The user may be signed in anonymously
 * or if they have gone through the explicit sign in process non-anonymously.
 */
object FirAuth {
    /**
     * Actions queued while signed out, run and emptied by onLoginCompleted. Vector synchronizes
     * each add and the clear.
     */
    private val pendingActions: Vector<() -> Unit> = Vector()

    /**
     * Is the user signed in anonymously?
     */
    @JvmStatic fun isAnonymous(): Boolean {
        val user = FirebaseAuth.getInstance().currentUser
        // With no current user this reports false, not anonymous.
        return user?.isAnonymous ?: false
    }

    /**
     * Is the user signed in?
     */
    fun isSignedIn(): Boolean {
        val user = FirebaseAuth.getInstance().currentUser
        // Any user with a non-empty UID counts, anonymous ones included.
        return (user?.uid?.isNotEmpty() ?: false)
    }

    /**
     * Is the user signed in explicitly (naying an anonymous sign in)
     */
    fun isNonAnonymous(): Boolean {
        val user = FirebaseAuth.getInstance().currentUser
        val isAnon = user?.isAnonymous ?: true    // assume anon signed in if null (technically invalid)
        return !isAnon
    }

    fun isSignedOut(): Boolean = FirebaseAuth.getInstance().currentUser == null

    /**
     * Get a string version of the current user id to display
     */
    @JvmStatic fun getCurrentUid(): String {
        val user = FirebaseAuth.getInstance().currentUser
        // Display-only fallback; it is not a real UID.
        return user?.uid ?: "UID n/a"
    }

    /**
     * If a user is already signed in then the callback block will be invoked immediately, otherwise
     * it is queued and will be invoked the first time the user signs in.  If the user signs out
     * and in again the deferred result will be deleted after the first sign in so it won't be run
     * a second time.
     * Block will be called during {@link #onLoginCompleted()} if app not logged in at this point
     */
    @JvmStatic fun runWhenSignedIn(deferredAction: () -> Unit) {
        // Already signed in, so the action runs at once on the caller's thread.
        if (isSignedIn()) {
            deferredAction()
        } else {
            pendingActions.add(deferredAction)
        }
    }

    /**
     * Allows cancellation of deferred actions set up in call to {@link #runWhenSignedIn(Function0)}
     */
    fun clearDeferredActions() {
        pendingActions.clear()
    }

    /**
     * Starts the session: with nobody signed in, signs in anonymously and then runs the queued
     * actions.
     */
    fun startSession() {
        if (isSignedOut()) {
            FirebaseAuth.getInstance().signInAnonymously()
                .addOnSuccessListener { onLoginCompleted() }
                .addOnFailureListener { e -> Timber.e(e, "Auth -> anonymous sign-in failed") }
        }
    }

    /**
     * This must be called after a successful login to a Firebase user.
     */
    fun onLoginCompleted() {
        // With no current user nothing runs and the queue is kept for a later call.
        FirebaseAuth.getInstance().currentUser?.let { user ->
            Timber.d("Auth -> completed login --> firebase user UID=${user.uid} anon?=${user.isAnonymous}")
            // Actions run in the order they were added, from a copy, and those that ran are then
            // removed so each runs only once; one queued meanwhile stays for the next login.
            val actions = ArrayList(pendingActions)
            actions.forEach { action ->
                action()
            }
            pendingActions.removeAll(actions)
            // don't log anonymous (system-created) users to crashlytics ... only log interactively signed-in users
            if (!user.isAnonymous) {
                FirebaseCrashlytics.getInstance().setUserId(user.uid)
                KBus.post(UserLoggedIn())
            }
        }
    }

    /**
     * Returns the token to enable retrieval of the current user's auth credentials
     */
    fun requestToken(completion: (String?)->Unit) {
        // With no signed-in user, completion is never called. Passing false reuses a cached token
        // unless it has expired.
        FirebaseAuth.getInstance().currentUser?.let { user ->
            user.getIdToken(false)?.addOnSuccessListener { result ->
                completion(result.token) }?.addOnFailureListener { e ->
                Timber.e(e, "Can't get FirAuth token") ; completion(null) }
        }
    }   // end fun requestToken
}
