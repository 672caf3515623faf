/*
 * Triggers a user-data fetch as an Rx Single that reports success or failure with an optional
 * error text.
 */
package userdata

import io.reactivex.rxjava3.core.Single
import text.TextRef

interface UserDataSource {
    sealed class FetchResult {
        data object Success : FetchResult()
        data class Failure(val errorMessage: TextRef?) : FetchResult()
    }

    operator fun invoke(): Single<FetchResult>
}
