package app.payment

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.flow.Flow

/**
 * Contract to start an authentication flow in a given URL, and to collect its
 * result.
 * */
interface PaymentAuthenticator {
    /**
     * Open the [url] in a browser and collect its result.
     *
     * @return [AuthResult] values: an [AuthResult.Success] with the result
     * nonce on success, an [AuthResult.Error] in case of any problem, or a
     * special [AuthResult.UserCancelled] in case the flow was aborted.
     * */
    suspend fun authenticate(
        hostFragment: FragmentActivity,
        url: String,
    ): Flow<AuthResult>

    /**
     * Result object for the [authenticate] outcome.
     * */
    sealed interface AuthResult {
        /**
         * Success result for an authentication.
         *
         * @param secureElement the result secure element.
         * @param nonce the result nonce.
         * */
        data class AuthSuccess(
            val secureElement: String,
            val nonce: String,
        ) : AuthResult

        /** Something went wrong while authenticating the user. */
        data object AuthError : AuthResult

        /** The user cancelled the authentication flow. */
        data object AuthUserCancelled : AuthResult

        /**
         * No authentication result could be collected from the browser.
         * */
        data object AuthNoBrowserResult : AuthResult

        /**
         * The authentication flow is still being completed.
         * */
        data object AuthCompleting : AuthResult
    }
}
