/*
 * Outcome of a load: success, connectivity failure, or another failure.
 */
package app.payment

import text.TextRef

sealed class LoadResult {
    data object Success : LoadResult()
    data object ConnectivityError : LoadResult()
    data class UnknownError(val message: TextRef?) : LoadResult()
}
