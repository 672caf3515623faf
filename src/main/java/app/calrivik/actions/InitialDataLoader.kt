package app.calrivik.actions

import operation.OperationResult
import `in`.TextRef

interface InitialDataLoader {

    /**
     * ticketContext is passed through as given. A failure comes back as a TextRef message, not as
     * an exception.
     */
    suspend fun loadInitialData(ticketContext: String): OperationResult<InitialData, TextRef>
}
