package app.util

import kotlinx.coroutines.flow.FlowCollector

/**
 * A simple "logging" `FlowCollector`, used to log custom "state" flow
 * updates.
 */
internal class LoggingCollector<T>(
    private val log: Boolean,
    private val logDebug: (message: String) -> Unit,
    private val logInfo: (message: String) -> Unit,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Every value is logged at exactly one level: debug when log is true, info otherwise.
        if (log) logDebug("State: $value") else logInfo("State: $value")
    }
}
