/*
 * Contract for sign-up: callers pass SignUpDetails and suspend until one of three results arrives:
 * success with the authenticated user, failure with displayable text, or Interrupted.
 */
package registration

import com.dormeria.lib.api.models.ApiAuthenticatedUserResponse
import text.TextRef

interface RegistrationRepository {

    data class SignUpDetails(
        val firstName: String,
        val lastName: String,
        val email: String,
        val newsletters: Boolean,
        val receipts: Boolean,
        val minimumAgeConfirmed: Boolean?,
    )

    /**
     * Success and Failure are plain classes, so two instances compare equal only if they are the
     * same object.
     */
    sealed class SignUpResult {
        class Success(val user: ApiAuthenticatedUserResponse) : SignUpResult()
        class Failure(val text: TextRef) : SignUpResult()
        data object Interrupted : SignUpResult()
    }

    suspend fun signUp(details: SignUpDetails): SignUpResult
}
