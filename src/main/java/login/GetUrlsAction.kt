package login

import text.TextRef

/**
 * Loads the legal URLs shown on the login screen.
 */
interface GetUrlsAction {

    sealed interface Result {
        data class Success(
            val privacyPolicyUrl: String,
            val termsOfServiceUrl: String,
            val imprintUrl: String,
        ) : Result
    }

    suspend operator fun invoke(): Result
}

data object GetUrlsFailed : GetUrlsAction.Result

data class GetUrlsError(val text: TextRef?) : GetUrlsAction.Result
