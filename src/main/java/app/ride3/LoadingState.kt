/*
 * Pairs a start callback with a stream reporting whether loading is in progress.
 */
package app.ride3

import io.reactivex.rxjava3.core.Observable

interface LoadingState {
    fun onStart()
    val isLoading: Observable<Boolean>
}
