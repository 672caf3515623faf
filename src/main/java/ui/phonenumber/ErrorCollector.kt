/*
 * Turns each TextRef error from a flow into an indefinite snackbar with an action label.
 * showSnackbar suspends until the snackbar is dismissed, so errors are shown one at a time.
 */
package ui.phonenumber

import android.content.Context
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import kotlinx.coroutines.flow.FlowCollector
import resources.StringRes
import text.TextRef

internal class ErrorCollector(
    private val snackbarHostState: SnackbarHostState,
    private val context: Context
) : FlowCollector<TextRef> {
    override suspend fun emit(value: TextRef) {
        showError(value)
    }

    private suspend fun showError(value: TextRef) {
        // The Indefinite duration keeps the snackbar visible until the user taps its action or it
        // is dismissed.
        snackbarHostState.showSnackbar(
            message = value.resolve(context),
            actionLabel = context.getString(StringRes.errorSnackbarAction),
            duration = SnackbarDuration.Indefinite
        )
    }
}
