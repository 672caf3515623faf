/*
 * Routes a Result to one of four handlers by its variant, for Success, Api, Connectivity or
 * Generic errors. The routing works on a plain Result (map, mapNullable) or inside a Single:
 * mapResult yields a value and flatMapResult yields a new Single. Api errors also get helpers to
 * read the first message, test for a code, and log a one-line summary.
 */
package com.dormeria.api.service

import com.dormeria.api.ApiErrorCode
import pj.c_2
import tm.a_2
import io.reactivex.rxjava3.core.Single

/**
 * Each handler returns a Single that flatMap subscribes to, so a branch can start further async
 * work; an exception thrown by a handler becomes an error of the returned Single.
 */
inline fun <T, R> Single<Result<T>>.flatMapResult(
    crossinline onSuccess: (T) -> Single<R>,
    crossinline onApiError: (Result.Error.Api) -> Single<R>,
    crossinline onConnectivityError: (Result.Error.Connectivity) -> Single<R>,
    crossinline onGenericError: (Result.Error.Generic) -> Single<R>,
): Single<R> = flatMap { result ->
    when (result) {
        is Result.Success -> onSuccess(result.data)
        is Result.Error.Api -> onApiError(result)
        is Result.Error.Connectivity -> onConnectivityError(result)
        is Result.Error.Generic -> onGenericError(result)
    }
}

/**
 * Uses only the first error's message; null when errors is empty or that message is null.
 */
val Result.Error.Api.userErrorMessage: a_2?
    get() = errors.firstOrNull()?.message?.let { a_2.d(it) }

/**
 * False when errors is empty; matches the enum's string against each error's code.
 */
fun Result.Error.Api.hasErrorCode(code: ApiErrorCode): Boolean =
    errors.any { it.code == code.string }

/**
 * Example: status 404, not intercepted, codes a and b gives "HTTP 404 with error codes=[a, b]".
 */
private fun createLoggableErrorMessage(api: Result.Error.Api): String = buildString {
    append("HTTP ${api.httpStatusCode}")
    if (api.intercepted) {
        append(" (intercepted)")
    }

    val errorCodes = api.errors.map { it.code }
    if (errorCodes.isNotEmpty()) {
        append(" with error codes=$errorCodes")
    }
}

fun <T> T.logApiError(error: Result.Error.Api, messageBlock: () -> String) {
    val message = messageBlock() + " | " + createLoggableErrorMessage(error)
    // Intercepted errors and HTTP 422 take the pj.a_2.f branch, all others pj.a_2.d; each branch
    // first checks pj.a_2.b with its own c_2 value.
    if (error.intercepted || error.httpStatusCode == 422) {
        if (pj.a_2.b(c_2.WARN)) {
            pj.a_2.f(this, message, null)
        }
    } else {
        if (pj.a_2.b(c_2.ERROR)) {
            pj.a_2.d(this, message, null)
        }
    }
}

inline fun <T, R> Result<T>.map(
    onSuccess: (T) -> R,
    onApiError: (Result.Error.Api) -> R,
    onConnectivityError: (Result.Error.Connectivity) -> R,
    onGenericError: (Result.Error.Generic) -> R,
): R = when (this) {
    is Result.Success -> onSuccess(data)
    is Result.Error.Api -> onApiError(this)
    is Result.Error.Connectivity -> onConnectivityError(this)
    is Result.Error.Generic -> onGenericError(this)
}

/**
 * Same routing as map, but the success value may be null and reaches onSuccess as T?.
 */
inline fun <T, R> Result<T?>.mapNullable(
    onSuccess: (T?) -> R,
    onApiError: (Result.Error.Api) -> R,
    onConnectivityError: (Result.Error.Connectivity) -> R,
    onGenericError: (Result.Error.Generic) -> R,
): R = when (this) {
    is Result.Success -> onSuccess(data)
    is Result.Error.Api -> onApiError(this)
    is Result.Error.Connectivity -> onConnectivityError(this)
    is Result.Error.Generic -> onGenericError(this)
}

/**
 * Unlike flatMapResult, handlers return plain values, which map wraps in the resulting Single.
 */
inline fun <T, R> Single<Result<T>>.mapResult(
    crossinline onSuccess: (T) -> R,
    crossinline onApiError: (Result.Error.Api) -> R,
    crossinline onConnectivityError: (Result.Error.Connectivity) -> R,
    crossinline onGenericError: (Result.Error.Generic) -> R,
): Single<R> = map { result ->
    when (result) {
        is Result.Success -> onSuccess(result.data)
        is Result.Error.Api -> onApiError(result)
        is Result.Error.Connectivity -> onConnectivityError(result)
        is Result.Error.Generic -> onGenericError(result)
    }
}
