/*
 * Posted events go into one serialized subject. Each subscribe call filters that stream by class,
 * moves delivery to the main thread and files the Disposable under its owner's
 * CompositeDisposable. A subscriber sees only events posted after it subscribes, since nothing is
 * replayed.
 */
package info.garrera.rx

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

/**
 * The app's message bus on RxJava 2. Subscriptions are kept per owner, delivered on the main
 * thread, and disposed together by unsubscribe(owner).
 */
object KBus {
    private val publisher = PublishSubject.create<Any>().toSerialized()
    private val disposables = HashMap<Any, CompositeDisposable>()

    fun publisher(): Observable<Any> = publisher

    fun disposables(): MutableMap<Any, CompositeDisposable> = disposables

    fun post(event: Any) {
        publisher.onNext(event)
    }

    inline fun <reified T : Any> subscribe(owner: Any, noinline onEvent: (T) -> Unit) {
        subscribe(owner, T::class.java, onEvent)
    }

    /**
     * ofType also passes subclasses of type, so a listener for a supertype gets every matching
     * event.
     */
    fun <O : Any, T : Any> subscribe(owner: O, type: Class<T>, onEvent: (T) -> Unit) {
        val disposable = publisher.ofType(type)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onEvent(it) }
        disposables.getOrPut(owner) { CompositeDisposable() }.add(disposable)
    }

    fun unsubscribe(owner: Any) {
        disposables.remove(owner)?.dispose()
    }
}
