/*
 * Extension helpers for ApiResult read the first server error message, test for a known error
 * code, log HTTP failures at a severity chosen by status and interception, and fold any result
 * into one value through one lambda per case. fold, foldResult and foldApiResult share the same
 * dispatch, and each sends intercepted HTTP failures to onIntercepted, which defaults to
 * onApiError. Log lines join the caller's message block with the summary that describeError builds
 * from the same failure.
 */
package api

import app.logging.Logger
import app.logging.Severity
import text.TextRef

/**
 * Yields null when the error list is empty or the first error has no message; errors after the
 * first are ignored.
 */
fun ApiResult.Failure.HttpFailure.toParsedError(): TextRef? =
    this.errors.firstOrNull()?.message?.let(TextRef.CREATOR::fromString)

fun ApiResult.Failure.HttpFailure.hasErrorCode(code: ErrorCode): Boolean {
    // Matches on the enum's wire string, so an error whose code is "terms_not_accepted" satisfies
    // TERMS_NOT_ACCEPTED; an empty error list gives false.
    return errors.any { it.code == code.code }
}

/**
 * The receiver serves as the tag handed to Logger.
 */
fun <T : Any> T.logError(error: ApiResult.Failure.HttpFailure, messageBlock: () -> String) {
    // messageBlock runs before any severity check, so it is evaluated even when nothing gets
    // logged; for example, "load venues" with HTTP 500 and codes [x] becomes "load venues | HTTP
    // 500 with error codes=[x]".
    val errorMessage = messageBlock() + " | " + describeError(error)
    // Intercepted errors and 422 (unprocessable entity) are only logged as warnings
    when {
        error.intercepted || error.httpStatusCode == 422 ->
            if (Logger.isLoggable(Severity.WARN)) {
                Logger.warn(this, errorMessage, null)
            }

        else -> if (Logger.isLoggable(Severity.ERROR)) {
            Logger.error(this, errorMessage, null)
        }
    }
}

// Other forms the callers use for logError: the tag passed first, and other names.
@JvmName("logErrorFor")
fun logError(tag: Any, error: ApiResult.Failure.HttpFailure, messageBlock: () -> String) = tag.logError(error, messageBlock)
/**
 * Each of these forwarders ends in the receiver-style logError, so they differ only in call shape.
 */
fun logHttpError(tag: Any, error: ApiResult.Failure.HttpFailure, messageBlock: () -> String) = tag.logError(error, messageBlock)
fun logApiError(tag: Any, error: ApiResult.Failure.HttpFailure, messageBlock: () -> String) = tag.logError(error, messageBlock)
/**
 * This call resolves to the extension logError on the same receiver, not to the tag-first
 * overload.
 */
fun <T : Any> T.logFailure(error: ApiResult.Failure.HttpFailure, messageBlock: () -> String) = logError(error, messageBlock)

/**
 * onApiError must be noinline because it is used as a value, the default for onIntercepted.
 */
@Suppress("DuplicatedCode")
inline fun <T, R> ApiResult<T>.fold(
    onSuccess: (data: T) -> R,
    noinline onApiError: (error: ApiResult.Failure.HttpFailure) -> R,
    onConnectivityError: (error: ApiResult.Failure.ConnectivityFailure) -> R,
    onGenericError: (error: ApiResult.Failure.GenericFailure) -> R,
    noinline onIntercepted: (error: ApiResult.Failure.HttpFailure) -> R = onApiError,
): R = when (this) {
    is ApiResult.Success -> onSuccess(data)
    is ApiResult.Failure.HttpFailure -> when {
        // Interception is tested before onApiError, so with the default onIntercepted, intercepted
        // and ordinary HTTP failures both reach onApiError.
        intercepted -> onIntercepted(this)
        else -> onApiError(this)
    }
    is ApiResult.Failure.ConnectivityFailure -> onConnectivityError(this)
    is ApiResult.Failure.GenericFailure -> onGenericError(this)
}

/**
 * The dispatch matches fold case for case, so a change to one variant's branches has to be made in
 * all three to keep them alike.
 */
inline fun <T, R> ApiResult<T>.foldResult(
    onSuccess: (data: T) -> R,
    noinline onApiError: (error: ApiResult.Failure.HttpFailure) -> R,
    onConnectivityError: (error: ApiResult.Failure.ConnectivityFailure) -> R,
    onGenericError: (error: ApiResult.Failure.GenericFailure) -> R,
    noinline onIntercepted: (error: ApiResult.Failure.HttpFailure) -> R = onApiError,
): R = when (this) {
    is ApiResult.Success -> onSuccess(data)
    is ApiResult.Failure.HttpFailure -> when {
        intercepted -> onIntercepted(this)
        else -> onApiError(this)
    }
    is ApiResult.Failure.ConnectivityFailure -> onConnectivityError(this)
    is ApiResult.Failure.GenericFailure -> onGenericError(this)
}

inline fun <T, R> ApiResult<T>.foldApiResult(
    onSuccess: (data: T) -> R,
    noinline onApiError: (error: ApiResult.Failure.HttpFailure) -> R,
    onConnectivityError: (error: ApiResult.Failure.ConnectivityFailure) -> R,
    onGenericError: (error: ApiResult.Failure.GenericFailure) -> R,
    noinline onIntercepted: (error: ApiResult.Failure.HttpFailure) -> R = onApiError,
): R = when (this) {
    is ApiResult.Success -> onSuccess(data)
    is ApiResult.Failure.HttpFailure -> when {
        intercepted -> onIntercepted(this)
        else -> onApiError(this)
    }
    is ApiResult.Failure.ConnectivityFailure -> onConnectivityError(this)
    is ApiResult.Failure.GenericFailure -> onGenericError(this)
}

/**
 * Status 422, intercepted, with codes a and b gives "HTTP 422 (intercepted) with error codes=[a,
 * b]"; an empty error list leaves the codes part out.
 */
private fun describeError(errorIn: ApiResult.Failure.HttpFailure): String {
    val description = buildString {
        append("HTTP ${errorIn.httpStatusCode}")
        if (errorIn.intercepted) {
            append(" (intercepted)")
        }

        val errorCodes = errorIn.errors.map { it.code }
        if (errorCodes.isNotEmpty()) {
            append(" with error codes=$errorCodes")
        }
    }

    return description
}
