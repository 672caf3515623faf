/*
 * Defines the contract for loading the three legal URLs and the closed set of outcomes that
 * callers must handle.
 */
package app.termsofservice.newterms

import text.TextRef

interface GetClientInfoUrlsAction {

    suspend operator fun invoke(): Result

    sealed interface Result {

        data class Success(val termsOfServiceUrl: String,
                           val privacyPolicyUrl: String,
                           val imprintUrl: String) : Result

        sealed interface Failure : Result {
            /**
             * A null message leaves the choice of error text to the caller.
             */
            data class Generic(val message: TextRef?) : Failure
            data object Connectivity : Failure
            data object Interrupted : Failure
        }
    }
}
