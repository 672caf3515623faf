package userdata

import io.reactivex.rxjava3.core.Single
import text.TextRef

/**
 * Deletes the user's account and logs the user out.
 */
interface DeleteAndLogoutUserAction {
    operator fun invoke(): Single<Result>

    sealed class Result {
        /**
         * message is null when there is nothing beyond the generic deletion text to show.
         */
        data class Success(val message: TextRef?) : Result()
        data object Failure : Result()
    }
}
