package app.rx

import io.reactivex.rxjava3.core.Observable

/**
 * Static forms of the Observable helpers, for callers that pass the source as an argument.
 */
object ObservableUtils {
    fun <T : Any, R : Any> mapNotNull(source: Observable<T>, transform: (T) -> R?): Observable<R> =
        source.mapNotNull(transform)
}
