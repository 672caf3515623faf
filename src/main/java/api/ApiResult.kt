package api

import com.dormeria.lib.api.models.ApiBody
import com.dormeria.lib.api.models.ApiErrorBody

sealed class ApiResult<out T> {
    data class Success<T>(val data: T, val meta: ApiBody.Meta?) : ApiResult<T>()
    /**
     * Because ApiResult is covariant in T, a Failure fits any ApiResult<T> without a cast.
     */
    sealed class Failure : ApiResult<Nothing>() {
        data class GenericFailure(val error: Throwable) : Failure() {
            val throwable: Throwable get() = error
            val cause: Throwable get() = error
        }
        data class ConnectivityFailure(val error: Throwable) : Failure() {
            val throwable: Throwable get() = error
        }
        data class HttpFailure(
            val errors: List<ApiErrorBody.ApiError>,
            val httpStatusCode: Int,
            val intercepted: Boolean
        ) : Failure()
    }
}
