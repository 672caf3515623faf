/*
 * Declares a callable that asynchronously yields a client token as a Single, with a sealed result
 * separating success, connectivity failure and other errors.
 */
package app.payment

import io.reactivex.rxjava3.core.Single
import text.TextRef

interface ClientTokenProvider {
    operator fun invoke(): Single<ClientTokenResult>

    sealed class ClientTokenResult {
        data class ClientTokenSuccess(val clientToken: String) : ClientTokenResult()
        data object ClientTokenConnectivityError : ClientTokenResult()
        data class ClientTokenUnknownError(val message: TextRef?) : ClientTokenResult()
    }
}
