/*
 * Ties RxJava streams and Kotlin flows to an Android lifecycle, so callbacks run on the main
 * thread and stop with the screen. Rx sources are subscribed at once, observed on the main thread
 * and disposed when the lifecycle reaches destroyed. For a fragment, that lifecycle is its view's.
 * Flows are collected in the lifecycleScope inside repeatOnLifecycle(STARTED): collection starts
 * at onStart, is cancelled at onStop and starts again on the next start. The many aliases forward
 * to these few bodies, and each Single becomes a one-item Observable. Fragment variants read
 * viewLifecycleOwner, so they must be called while the view exists.
 */
package dialogs

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Subscribes on the main thread for as long as the fragment's view exists.
 */
fun <T : Any> Fragment.observe(observable: Observable<T>, onNext: (T) -> Unit) {
    // No error handler is given, so an error from the source goes to RxJava's global error
    // handler. Values that arrive while the view is stopped are still delivered, unlike with the
    // flow variants.
    val disposable = observable.observeOn(AndroidSchedulers.mainThread()).subscribe { onNext(it) }
    viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        // Each call adds its own observer, so each subscription is disposed on its own when the
        // view is destroyed.
        override fun onDestroy(owner: LifecycleOwner) = disposable.dispose()
    })
}

/**
 * Collects while the fragment's view is started.
 */
fun <T> Fragment.observe(flow: Flow<T>, onEach: (T) -> Unit) {
    viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // On every restart a cold flow is collected from its beginning again, while a
            // StateFlow simply delivers its current value again.
            flow.collect { onEach(it) }
        }
    }
}

/**
 * Like observe, but a new value cancels the block still running for the previous one.
 */
fun <T> Fragment.observeFlowLatest(flow: Flow<T>, block: suspend (T) -> Unit) {
    viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // The block can be cancelled at any suspension point once a newer value arrives, so it
            // must not leave half-done work behind.
            flow.collectLatest(block)
        }
    }
}

// Other names the callers use for observe.
fun <T> Fragment.observeFlow(flow: Flow<T>, onEach: (T) -> Unit) = observe(flow, onEach)
/**
 * The Single becomes a one-item Observable, so onSuccess runs at most once, and an error takes the
 * same unhandled path as in observe.
 */
fun <T : Any> Fragment.observeFlow(single: Single<T>, onSuccess: (T) -> Unit) = observe(single.toObservable(), onSuccess)
fun <T : Any> Fragment.observe(single: Single<T>, onSuccess: (T) -> Unit) = observe(single.toObservable(), onSuccess)
fun <T : Any> Fragment.observeEvents(observable: Observable<T>, onNext: (T) -> Unit) = observe(observable, onNext)
fun <T> Fragment.observeEvents(flow: Flow<T>, onEach: (T) -> Unit) = observe(flow, onEach)
fun <T : Any> Fragment.observeState(observable: Observable<T>, onNext: (T) -> Unit) = observe(observable, onNext)
fun <T> Fragment.observeState(flow: Flow<T>, onEach: (T) -> Unit) = observe(flow, onEach)
fun <T : Any> Fragment.observeValues(observable: Observable<T>, onNext: (T) -> Unit) = observe(observable, onNext)
fun <T> Fragment.observeValues(flow: Flow<T>, onEach: (T) -> Unit) = observe(flow, onEach)
fun <T : Any> Fragment.observeObservable(observable: Observable<T>, onNext: (T) -> Unit) = observe(observable, onNext)
fun <T : Any> Fragment.observeLatest(observable: Observable<T>, onNext: (T) -> Unit) = observe(observable, onNext)
/**
 * distinctUntilChanged compares each value by equals with the previous one only, so the sequence
 * A, A, B, A delivers A, B, A.
 */
fun <T : Any> Fragment.observeDistinct(observable: Observable<T>, onNext: (T) -> Unit) = observe(observable.distinctUntilChanged(), onNext)
/**
 * Top-level forms for Java callers: both are named observeIn on the JVM and differ only by their
 * Observable or Flow parameter.
 */
@JvmName("observeIn") fun <T : Any> observe(fragment: Fragment, observable: Observable<T>, onNext: (T) -> Unit) = fragment.observe(observable, onNext)
@JvmName("observeIn") fun <T> observe(fragment: Fragment, flow: Flow<T>, onEach: (T) -> Unit) = fragment.observe(flow, onEach)

/**
 * For activities: subscribes on the main thread until the owner is destroyed.
 */
fun <T : Any> LifecycleOwner.observe(observable: Observable<T>, onNext: (T) -> Unit) {
    // A Fragment receiver picks the more specific Fragment overloads above, which follow the
    // view's lifecycle instead of the fragment's own.
    val disposable = observable.observeOn(AndroidSchedulers.mainThread()).subscribe { onNext(it) }
    lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) = disposable.dispose()
    })
}

/**
 * For activities: collects while the owner is started.
 */
fun <T> LifecycleOwner.observe(flow: Flow<T>, onEach: (T) -> Unit) {
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect { onEach(it) }
        }
    }
}

fun <T : Any> LifecycleOwner.observeEvents(observable: Observable<T>, onNext: (T) -> Unit) = observe(observable, onNext)
fun <T> LifecycleOwner.observeEvents(flow: Flow<T>, onEach: (T) -> Unit) = observe(flow, onEach)
fun <T : Any> LifecycleOwner.observeEvents(single: io.reactivex.rxjava3.core.Single<T>, onNext: (T) -> Unit) = observe(single.toObservable(), onNext)
@JvmName("observeInOwner") fun <T : Any> observe(owner: LifecycleOwner, observable: Observable<T>, onNext: (T) -> Unit) = owner.observe(observable, onNext)

/**
 * Runs onComplete on the main thread when the Completable completes while the fragment's view exists.
 */
fun Fragment.observeSingle(completable: Completable, onComplete: () -> Unit) {
    // The lambda handles only completion, so onComplete runs at most once.
    val disposable = completable.observeOn(AndroidSchedulers.mainThread()).subscribe { onComplete() }
    viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) = disposable.dispose()
    })
}

fun Fragment.observeCompletable(completable: Completable, onComplete: () -> Unit) = observeSingle(completable, onComplete)

fun <T : Any> Fragment.observeValues(single: io.reactivex.rxjava3.core.Single<T>, onNext: (T) -> Unit) = observe(single.toObservable(), onNext)
fun <T : Any> Fragment.observeEvents(single: io.reactivex.rxjava3.core.Single<T>, onNext: (T) -> Unit) = observe(single.toObservable(), onNext)
fun <T : Any> Fragment.observeFlow(observable: Observable<T>, onNext: (T) -> Unit) = observe(observable, onNext)
fun <T : Any> Fragment.observeFlowLatest(observable: Observable<T>, onNext: (T) -> Unit) = observe(observable, onNext)
