/*
 * Contract for the suspending step that fetches what sign-up needs up front; callers invoke the
 * object directly and branch on the sealed Result.
 */
package registration

import text.TextRef

interface GetInitialRegistrationDataAction {

    sealed interface Result {

        data class RegistrationData(
            val termsOfServiceUrl: String,
            val privacyPolicyUrl: String,
            val imprintUrl: String,
            val emailRequired: Boolean,
            val minimumAge: Int?,
            val newsletterEnabled: Boolean,
            val receiptsEnabled: Boolean,
        ) : Result

        /**
         * A null message means there is no text to show.
         */
        data class Error(val message: TextRef?) : Result
    }

    suspend operator fun invoke(): Result
}
