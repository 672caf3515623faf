/*
 * Shows each TextRef a flow emits as a snackbar on the captured host state, with the text and
 * action label resolved through the captured Context. Because the snackbar is indefinite, emit
 * suspends until it is dismissed or its action is tapped.
 */
package app.discount.ui

import android.content.Context
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.flow.FlowCollector
import resources.Res
import text.TextRef

internal class DiscountSnackbarCollector(
    private val capturedState: SnackbarHostState,
    private val capturedContext: Context
) : FlowCollector<TextRef> {
    override suspend fun emit(value: TextRef) {
        showDiscountError(value)
    }

    private suspend fun showDiscountError(text: TextRef) {
        capturedState.showSnackbar(
            message = text.resolve(capturedContext),
            actionLabel = capturedContext.getString(Res.Snackbar_Action_Label),
            duration = SnackbarDuration.Indefinite
        )
    }
}
