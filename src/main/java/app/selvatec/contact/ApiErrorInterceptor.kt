package app.selvatec.contact

import api.ErrorInterceptor
import com.dormeria.lib.api.models.ApiErrorBody

class ApiErrorInterceptor(
    private val notifier: ErrorNotifier,
) : ErrorInterceptor {

    /**
     * Returns true only for a SelvaTec error with status 422, after publishing its message; any
     * other status, or no such error, returns false.
     */
    override fun intercept(
        apiErrors: List<ApiErrorBody.ApiError>,
        statusCode: Int,
    ) = apiErrors
        .findSelvaTecError()
        ?.let { error ->
            when (statusCode) {
                422 -> {
                    notifier.publishMessage(error.message)
                    true
                }
                else -> false
            }
        }
        ?: false
}
