/*
 * Shows each error from the screen's error flow as an indefinite snackbar with an action button,
 * resolving both texts through the given Context.
 */
package editname

import android.content.Context
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import kotlinx.coroutines.flow.FlowCollector
import resources.StringRes as Strings
import text.TextRef

internal class ErrorSnackbarCollector(
    private val snackbarHostState: SnackbarHostState,
    private val context: Context
) : FlowCollector<TextRef> {
    override suspend fun emit(value: TextRef) {
        showError(value)
    }

    private suspend fun showError(error: TextRef) {
        // showSnackbar suspends until the snackbar is dismissed or its action pressed, and
        // Indefinite never times out, so the next error waits until then.
        snackbarHostState.showSnackbar(
            message = error.resolve(context),
            actionLabel = context.getString(Strings.errorSnackbarAction),
            duration = SnackbarDuration.Indefinite
        )
    }
}
