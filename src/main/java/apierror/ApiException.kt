package apierror

import com.dormeria.lib.api.models.ApiErrorBody

/**
 * A failed API call together with the first error the backend named, if any.
 */
class ApiException(private val error: ApiErrorBody.ApiError?) : Exception(error?.message) {
    fun apiError(): ApiErrorBody.ApiError? = error
}
