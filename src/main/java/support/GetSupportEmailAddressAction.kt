/*
 * Defines a suspendable callable action whose result is a connectivity error, a general failure,
 * or success carrying the support email.
 */
package support

interface GetSupportEmailAddressAction {

    sealed class Result {

        data object ConnectivityError : Result()
        data object Failure : Result()

        data class Success(val email: String) : Result()
    }

    suspend operator fun invoke(): Result
}
