package app.rx

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Maps each item and drops the ones that map to null.
 */
fun <T : Any, R : Any> Observable<T>.mapNotNull(transform: (T) -> R?): Observable<R> =
    flatMapMaybe { item -> transform(item)?.let { Maybe.just(it) } ?: Maybe.empty() }

/**
 * Maps the value, completing empty when it maps to null.
 */
fun <T : Any, R : Any> Single<T>.mapNotNull(transform: (T) -> R?): Maybe<R> =
    flatMapMaybe { item -> transform(item)?.let { Maybe.just(it) } ?: Maybe.empty() }

/**
 * Maps each item and passes a value on only when it differs from the one before.
 */
fun <T : Any, R : Any> Observable<T>.mapDistinct(transform: (T) -> R): Observable<R> =
    map(transform).distinctUntilChanged()

/**
 * Subscribes on the main thread; the subscription ends when disposables is disposed or cleared.
 */
fun <T : Any> Observable<T>.observe(disposables: CompositeDisposable, onNext: (T) -> Unit) {
    disposables.add(observeOn(AndroidSchedulers.mainThread()).subscribe { onNext(it) })
}

// Other forms the callers use for observe.
fun <T : Any> forEach(observable: Observable<T>, disposables: CompositeDisposable, onNext: (T) -> Unit) =
    observable.observe(disposables, onNext)
fun <T : Any> observeDataWithParentContext(observable: Observable<T>, disposables: CompositeDisposable, onNext: (T) -> Unit) =
    observable.observe(disposables, onNext)

/**
 * Maps the value, completing empty when it maps to null.
 */
fun <T : Any, R : Any> Maybe<T>.mapNotNull(transform: (T) -> R?): Maybe<R> =
    flatMap { item -> transform(item)?.let { Maybe.just(it) } ?: Maybe.empty() }
