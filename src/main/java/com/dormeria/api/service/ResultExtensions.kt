/*
 * Converts a Single of Result into a Single that emits the success data or fails with an
 * exception, and reads the user-facing message back from such exceptions.
 */
package com.dormeria.api.service

import pl.R

import tm.UserFacingMessage

import io.reactivex.rxjava3.core.Single

typealias ApiExceptionMapper = (Result.Error.Api) -> ApiErrorException

/**
 * An ApiErrorException yields its own message, which is null for ResultInterruptedException; any
 * other throwable gets the fixed fallback message.
 */
val Throwable.userFacingErrorMessage: UserFacingMessage?
    get() =
        if (this is ApiErrorException) {
            userFacingMessage
        } else {
            UserFacingMessage.e(R.string.O0)
        }

fun <T> Single<Result<T>>.mapResultOrError(apiExceptionMapper: ApiExceptionMapper? = null): Single<T> {
    return flatMap {
        // Generic and Connectivity errors fail with their original throwable unchanged.
        when (it) {
            is Result.Success -> Single.just(it.data)
            is Result.Error.Generic -> Single.error(it.error)
            is Result.Error.Connectivity -> Single.error(it.error)
            is Result.Error.Api ->
                if (it.intercepted) {
                    // Intercepted API errors skip message building and fail with an exception that
                    // carries only the status code.
                    Single.error(ResultInterruptedException(it.httpStatusCode))
                } else {
                    // A caller-supplied mapper takes precedence, and the default exception below
                    // is built only when no mapper is given.
                    Single.error(
                        apiExceptionMapper?.invoke(it) ?: run {
                            val userFacingErrorMessage =
                                getUserErrorMessage(it) ?: UserFacingMessage.e(R.string.O0)
                            // For example, status 409 with no mapper becomes
                            // Http409ConflictException, while 500 becomes a plain
                            // ApiErrorException with code 500.
                            when (it.httpStatusCode) {
                                404 ->
                                    Http404NotFoundException(userFacingErrorMessage)
                                409 ->
                                    Http409ConflictException(userFacingErrorMessage)
                                else ->
                                    ApiErrorException(
                                        userFacingErrorMessage,
                                        it.httpStatusCode
                                    )
                            }
                        }
                    )
                }
        }
    }
}
