/*
 * Declares a callable check whose Single reports whether a SelvaTec account exists, or Failure.
 */
package app.payment

import io.reactivex.rxjava3.core.Single

interface SelvaTecAccountCheckAction {

    sealed class Result {
        data class Success(val hasSelvaTecAccount: Boolean) : Result()
        data object Failure : Result()
    }

    operator fun invoke(): Single<Result>
}
