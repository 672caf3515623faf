package app.util

import io.reactivex.rxjava3.core.Observable

/**
 * Maps each value; a value that maps to null is passed over, since the stream can't carry null.
 */
fun <T : Any, R : Any> Observable<T>.mapValue(block: (T) -> R?): Observable<R> =
    concatMapMaybe { value -> block(value)?.let { io.reactivex.rxjava3.core.Maybe.just(it) } ?: io.reactivex.rxjava3.core.Maybe.empty() }
