/*
 * Suspending callable that yields an authentication outcome, including interruption or a failure
 * with an optional message.
 */
package auth

import text.TextRef

interface AuthenticationAction {

    sealed class AuthenticationResult {

        data object Interrupted : AuthenticationResult()
        data class Failure(val message: TextRef?) : AuthenticationResult()
    }

    suspend operator fun invoke(): AuthenticationResult
}
