package api

import com.dormeria.lib.api.models.ApiErrorBody

interface ErrorInterceptor {

    /**
     * @return [Boolean] true if the error was intercepted
     */
    fun intercept(errors: List<ApiErrorBody.ApiError>, code: Int): Boolean
}
