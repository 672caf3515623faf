/*
 * Defines the code-confirmation step and its result cases, and maps the user-check results onto
 * them. updatePhoneNumber is the only abstract call. invoke forwards to it, and the extension at
 * the bottom translates each AuthenticationResult case.
 */
package auth

import text.TextRef

/**
 * Confirms a phone number with the code sent to it.
 */
interface AuthenticateAction {

    sealed class AuthenticateResult {
        data object Blocked : AuthenticateResult()
        data object Unavailable : AuthenticateResult()
        data class Error(val message: TextRef?) : AuthenticateResult()

        /**
         * The code was accepted: Expired for a registered user, Rejected for one still to register.
         */
        sealed class CodeMismatch : AuthenticateResult() {
            data object Expired : CodeMismatch()
            data object Rejected : CodeMismatch()
        }

        /**
         * Aliases, not new cases: Interrupted returns Unavailable and ConnectivityError returns
         * Blocked, so a when or equality check on either name matches the same object.
         */
        companion object {
            val Interrupted: AuthenticateResult get() = Unavailable
            val ConnectivityError: AuthenticateResult get() = Blocked
            fun Failure(message: TextRef?): AuthenticateResult = Error(message)
        }
    }

    suspend fun updatePhoneNumber(countryCode: String, phoneNumber: String): AuthenticateResult

    /**
     * Arguments are passed by position: phoneNumber fills countryCode and code fills phoneNumber,
     * which is how the implementation below reads them.
     */
    suspend operator fun invoke(phoneNumber: String, code: String): AuthenticateResult = updatePhoneNumber(phoneNumber, code)
}

/**
 * Registered becomes CodeMismatch.Expired, NotRegistered becomes CodeMismatch.Rejected, and
 * Failure keeps its message, including null.
 */
fun AuthenticationAction.AuthenticationResult.toAuthenticateResult(): AuthenticateAction.AuthenticateResult = when (this) {
    Registered -> AuthenticateAction.AuthenticateResult.CodeMismatch.Expired
    NotRegistered -> AuthenticateAction.AuthenticateResult.CodeMismatch.Rejected
    AuthenticationAction.AuthenticationResult.Interrupted -> AuthenticateAction.AuthenticateResult.Interrupted
    is AuthenticationAction.AuthenticationResult.Failure -> AuthenticateAction.AuthenticateResult.Failure(message)
}
