/*
 * Models network failure kinds, each with a display message: fixed messages for connectivity and
 * unknown, and a caller-supplied one for Known. The companion wraps each kind in
 * OperationResult.Failure. error and httpError both build Known, and the *Error functions are
 * aliases for the short forms.
 */
package app.network

import resources.StringRes
import operation.OperationResult
import text.TextRef

sealed class NetworkState(val message: TextRef) {
    data object Connectivity : NetworkState(TextRef(StringRes.error_connectivity))

    data object Unknown : NetworkState(TextRef(StringRes.error_unknown))
    data class Known(val errorMessage: TextRef) : NetworkState(errorMessage)

    companion object {
        fun known(message: TextRef) = OperationResult.Failure(Known(message))
        fun connectivity() = OperationResult.Failure(Connectivity)
        fun unknown() = OperationResult.Failure(Unknown)
        fun error(message: TextRef) = known(message)
        fun httpError(message: TextRef) = known(message)
        fun connectivityError() = connectivity()
        fun unknownError() = unknown()
    }
}
