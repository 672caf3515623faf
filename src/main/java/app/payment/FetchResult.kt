/*
 * Outcome of a fetch: a value, a connectivity failure, or another failure with optional message
 * text.
 */
package app.payment

import text.TextRef

sealed class FetchResult<out T> {
    data class Success<T>(val value: T) : FetchResult<T>()
    data object ConnectivityError : FetchResult<Nothing>()
    data class UnknownError(val message: TextRef?) : FetchResult<Nothing>()
}
