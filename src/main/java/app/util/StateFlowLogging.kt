/*
 * Logs every value a flow emits by collecting it in a coroutine launched on the caller's scope.
 * LoggingCollector sends each value to the debug logger when debug is true and to the info logger
 * otherwise. createLoggingStateFlow returns a MutableStateFlow with this logging already attached.
 */
package app.util

import app.logging.Logger
import app.logging.Severity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

fun <T> createLoggingStateFlow(value: T, scope: CoroutineScope, tag: Any) =
    MutableStateFlow(value).apply { enableLogging(scope = scope, tag = tag) }

fun <T> Flow<T>.enableLogging(
    scope: CoroutineScope,
    tag: Any,
    debug: Boolean = false,
    logDebug: (message: String) -> Unit = { message ->
        if (Logger.isLoggable(Severity.DEBUG)) {
            Logger.debug(tag, message)
        }
    },
    logInfo: (message: String) -> Unit = { message ->
        if (Logger.isLoggable(Severity.INFO)) {
            Logger.info(tag, message)
        }
    },
) {
    // The collection lives as long as the scope; a StateFlow never completes, so only cancelling
    // the scope stops it.
    scope.launch {
        // Logs every emitted value with the debug or the info logger.
        collect(
            LoggingCollector(
                log = debug,
                logDebug = logDebug,
                logInfo = logInfo,
            ),
        )
    }
}
