package app.rx

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable

/**
 * Maps each item and drops the ones that map to null.
 */
fun <T : Any, R : Any> Observable<T>.mapNotNull(transform: (T) -> R?): Observable<R> =
    flatMapMaybe { item -> transform(item)?.let { Maybe.just(it) } ?: Maybe.empty() }

/**
 * Maps each item and passes a value on only when it differs from the one before.
 */
fun <T : Any, R : Any> Observable<T>.mapDistinct(transform: (T) -> R): Observable<R> =
    map(transform).distinctUntilChanged()
