package userdata

import io.reactivex.rxjava3.core.Single as u_2
import text.TextRef

interface UserDataSource {
    sealed class FetchResult {
        data object Success : FetchResult()
        /**
         * A Failure may carry no message, so errorMessage can be null.
         */
        data class Failure(val errorMessage: TextRef?) : FetchResult()
    }

    operator fun invoke(): u_2<FetchResult>
}
