/*
 * Cancels the wrapped coroutine Job when the observed lifecycle owner stops. It has no effect
 * until registered as an observer.
 */
package info.garrera.horoscope.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import kotlinx.coroutines.Job

import timber.log.Timber

class LifecycleAwareJob(private val job: Job) : DefaultLifecycleObserver {
    override fun onStop(owner: LifecycleOwner) {
        Timber.d("Lifecycle -> Cancelling the job because the activity is stopped $job")
        job.cancel()
    }
}
