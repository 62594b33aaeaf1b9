package info.garrera.horoscope.login

import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.auth.FirebaseAuth
import info.garrera.horoscope.listener.OnDataCompleteListener

/**
 * Sign-in through Facebook, whose SDK is not part of this app: a subclass asks Facebook for the
 * user's email when a collision needs it.
 */
abstract class FacebookLoginProvider(activity: AppCompatActivity, firebaseAuth: FirebaseAuth) :
    AbstractAuthProvider(activity, firebaseAuth) {
    /**
     * Completes with the email as a String.
     */
    abstract fun requestUserEmail(listener: OnDataCompleteListener)
}
