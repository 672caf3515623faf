/*
 * Outcome of an initial load: a product page with a last-page flag, or an error message.
 */
package app.calrivik.actions

import text.TextRef
import calrivik.TicketingProduct

internal sealed interface InitialDataState {

    data class Success(
        val ticketingProducts: List<TicketingProduct>,
        val lastPage: Boolean,
    ) : InitialDataState

    data class Error(
        val message: TextRef,
    ) : InitialDataState
}
