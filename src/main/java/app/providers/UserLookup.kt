package app.providers

import io.reactivex.rxjava3.core.Single

interface UserLookup {

    /**
     * Checks is there is an account for the requested user's parameters
     */
    operator fun invoke(
        email: String? = null,
        firstName: String? = null,
        lastName: String? = null,
    ): Single<UserLookupResult>

    sealed class UserLookupResult {
        data object Success : UserLookupResult()
        data object Failure : UserLookupResult()
    }
}
