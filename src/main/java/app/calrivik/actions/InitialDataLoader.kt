/*
 * Loads initial data for an optional ticket context, or returns an error text.
 */
package app.calrivik.actions

import text.TextRef
import operation.OperationResult

interface InitialDataLoader {

    suspend fun loadInitialData(ticketContext: String?): OperationResult<InitialData, TextRef>
}
