/*
 * Sorts throwables into network errors and turns failed Retrofit responses into HttpFailure
 * values. parseFailure reads the status code, parses the error body unless the status is 502, then
 * offers the errors to each interceptor in turn.
 */
package api

import api.ApiResult.Failure.HttpFailure
import com.dormeria.api.retrofit.ApiErrorsParser
import retrofit2.Response
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.nio.channels.ClosedChannelException

/**
 * True for these five socket, timeout, host-lookup and closed-channel types, including their
 * subclasses.
 */
private fun isNetworkException(e: Throwable): Boolean {
    return e is SocketException ||
        e is SocketTimeoutException ||
        e is UnknownHostException ||
        e is ClosedChannelException ||
        e is ConnectException
}

/**
 * The first interceptor that returns true ends the loop, and the failure is marked intercepted;
 * later interceptors never see it.
 */
inline fun <R> parseFailure(failedResponse: Response<R>, errorsParser: ApiErrorsParser, interceptors: Collection<ErrorInterceptor>): HttpFailure {
    val statusCode = failedResponse.code()

    // A 502 (Bad Gateway) response is not parsed for errors.
    val errors = if (statusCode == 502) emptyList() else errorsParser.parse(failedResponse.errorBody())
    for (interceptor in interceptors) {
        if (interceptor.intercept(errors, statusCode)) {
            return HttpFailure(errors, statusCode, intercepted = true)
        }
    }

    return HttpFailure(errors, statusCode, intercepted = false)
}

fun isNetworkError(e: Throwable): Boolean {
    return isNetworkException(e)
}
