/*
 * Collects message text references and shows each one as an indefinite snackbar with a fixed
 * action label. When debug logging is enabled, it logs the message first.
 */
package app.credits

import android.content.Context
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import app.logging.Logger
import app.logging.Severity
import resources.StringRes
import text.TextRef

internal class CreditsKnotCollector(
    private val coroutineScope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState,
    private val context: Context
) : FlowCollector<TextRef> {

    override suspend fun emit(value: TextRef) {
        showPurchaseError(value)
    }

    suspend fun showPurchaseError(message: TextRef) {
        // The check avoids building the log string unless DEBUG severity is loggable.
        if (Logger.isLoggable(Severity.DEBUG)) {
            Logger.info(coroutineScope, "CreditsKnot: $message")
        }
        // The message is resolved against context. The call suspends until the user dismisses the
        // snackbar or taps its action, so later messages wait behind it.
        snackbarHostState.showSnackbar(
            message.resolve(context),
            context.getString(StringRes.snackbar_action),
            SnackbarDuration.Indefinite
        )
    }
}
