package observables

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable

/**
 * Maps each state with mapper and drops the states it maps to null.
 */
fun <T : Any, R : Any> Observable<T>.mapState(mapper: (T) -> R?): Observable<R> =
    concatMapMaybe { state -> mapper(state)?.let { Maybe.just(it) } ?: Maybe.empty() }
