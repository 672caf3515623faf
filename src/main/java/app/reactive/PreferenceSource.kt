/*
 * Contract for streaming a stored value as an Observable of Optional.
 */
package app.reactive

import io.reactivex.rxjava3.core.Observable

import java.util.Optional

interface PreferenceSource<T : Any> {
    fun observe(): Observable<Optional<T>>
}
