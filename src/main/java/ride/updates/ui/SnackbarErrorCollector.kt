/*
 * Adapts an error Flow to a snackbar host: emit forwards each TextRef to showError, which resolves
 * the message and the OK label with the stored context.
 */
package ride.updates.ui

import android.content.Context
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import kotlinx.coroutines.flow.FlowCollector
import text.TextRef

// Shows each collected error in an indefinite snackbar with an action label
internal class SnackbarErrorCollector(
    private val snackbarHostState: SnackbarHostState,
    private val context: Context
) : FlowCollector<TextRef> {

    override suspend fun emit(value: TextRef) {
        showError(value)
    }

    /**
     * showSnackbar suspends until the snackbar is dismissed or its action tapped. With Indefinite
     * duration, emit does not return until then, so later errors wait in the flow instead of
     * replacing the current one.
     */
    suspend fun showError(text: TextRef) {
        snackbarHostState.showSnackbar(
            message = text.resolve(context),
            actionLabel = context.getString(R.string.ok),
            duration = SnackbarDuration.Indefinite
        )
    }
}
