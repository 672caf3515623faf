/*
 * Load outcome: Success carries payment items, Failure an optional error.
 */
package payment

import dialogs.ErrorInfo

sealed class LoadState {
    data object Load : LoadState() {
        data class Success(val items: PaymentItems) : LoadState()
        data class Failure(val error: ErrorInfo?) : LoadState()
    }
}
