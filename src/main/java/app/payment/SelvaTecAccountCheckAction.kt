package app.payment

import io.reactivex.rxjava3.core.Single as u_2

interface SelvaTecAccountCheckAction {

    /**
     * Failure carries no details. Success can still report that no account exists.
     */
    sealed class Result {
        data class Success(val hasSelvaTecAccount: Boolean) : Result()
        data object Failure : Result()
    }

    operator fun invoke(): u_2<Result>
}
