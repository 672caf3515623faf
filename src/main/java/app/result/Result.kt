/*
 * Outcome of an operation: a non-null success value, a failure with an optional message, or a
 * connectivity error.
 */
package app.result

import text.TextRef

sealed class Result<out T> {
    data class Success<T : Any>(val value: T) : Result<T>()

    data class Failure(
        val errorMessage: TextRef? = null,
    ) : Result<Nothing>()

    data object ConnectivityError : Result<Nothing>()
}
