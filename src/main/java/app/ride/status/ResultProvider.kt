/*
 * Checks a code asynchronously and emits exactly one of four outcomes as a Single.
 */
package app.ride.status

import io.reactivex.rxjava3.core.Single

interface ResultProvider {
    sealed class Result {
        data object Success : Result()

        data object InvalidCode : Result()

        data object Error : Result()

        data object Interrupted : Result()
    }

    fun fetch(code: String): Single<Result>
}
