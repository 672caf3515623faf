/*
 * Collects a stream of Unit signals. For each signal it first calls onCreditsChanged, then shows
 * an indefinite snackbar with a fixed message and action label.
 */
package app.credits

import android.content.Context
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarDuration
import kotlinx.coroutines.flow.FlowCollector
import resources.StringRes

internal class CreditsErrorCollector(
    private val onCreditsChanged: () -> Unit,
    private val snackbarHostState: SnackbarHostState,
    private val context: Context
) : FlowCollector<Unit> {

    /**
     * showSnackbar suspends until the snackbar is dismissed or its action is tapped, and
     * Indefinite never times out, so the next signal waits for the user.
     */
    override suspend fun emit(value: Unit) {
        showErrorSnackbar(value)
    }

    suspend fun showErrorSnackbar(ignored: Unit) {
        onCreditsChanged()
        snackbarHostState.showSnackbar(
            context.getString(StringRes.credits_changed_message),
            context.getString(StringRes.snackbar_action),
            SnackbarDuration.Indefinite
        )
    }
}
