/*
 * Renders a name-editing screen from an EditNameState and reports each user action through the
 * single onClick callback as an EditNameEvent. The state decides what the two text fields show,
 * whether they accept input, whether the top bar shows loading and whether Save is enabled, so
 * this composable keeps no editing state of its own. Errors come in separately as a flow of
 * TextRef and are shown in a snackbar below the form.
 */
package editname

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.LabeledOutlinedTextField
import app.ui.components.TextButton
import app.ui.components.TopAppBar
import androidx.compose.ui.text.input.ImeAction
import kotlinx.coroutines.flow.Flow
import resources.StringRes as Strings
import text.TextRef
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding

@Composable
internal fun EditNameContent(
    state: EditNameState,
    errors: Flow<TextRef>,
    onClick: (EditNameEvent) -> Unit
) {
    // Pads for the navigation bar and the on-screen keyboard so the buttons and snackbar stay
    // visible while typing.
    Column(modifier = Modifier.navigationBarsPadding().imePadding()) {
        TopAppBar(
            stringResource(Strings.editNameTitle),
            isLoading = state is EditNameState.LoadingState,
            action = { onClick(EditNameEvent.BackClicked) }
        )
        // weight(1f) gives this inner column all height left after the top bar and snackbar host,
        // which keeps the snackbar host at the bottom.
        Column(modifier = Modifier.weight(1f).padding(horizontal = 16.dp, vertical = 8.dp)) {
            LabeledOutlinedTextField(
                value = when (state) {
                    // While loading there are no names yet, so the field shows empty text; in
                    // SavingState the values stay visible but the field is disabled, since only
                    // ReadyState enables input.
                    EditNameState.LoadingState -> ""
                    is EditNameState.ReadyState -> state.firstName
                    is EditNameState.SavingState -> state.firstName
                },
                hint = TextRef.fromResource(Strings.firstNameHint),
                onValueChanged = { onClick(EditNameEvent.FirstNameChanged(it)) },
                imeAction = ImeAction.Next,
                isEnabled = state is EditNameState.ReadyState
            )
            Spacer(Modifier.height(24.dp))
            LabeledOutlinedTextField(
                value = when (state) {
                    // Same state mapping as the first-name field, but ImeAction.Done because this
                    // is the last field.
                    EditNameState.LoadingState -> ""
                    is EditNameState.ReadyState -> state.lastName
                    is EditNameState.SavingState -> state.lastName
                },
                hint = TextRef.fromResource(Strings.lastNameHint),
                onValueChanged = { onClick(EditNameEvent.LastNameChanged(it)) },
                imeAction = ImeAction.Done,
                isEnabled = state is EditNameState.ReadyState
            )
            // Takes the remaining height of the inner column, pushing the button row to its bottom
            // edge.
            Spacer(Modifier.weight(1f))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End
            ) {
                TextButton(
                    stringResource(Strings.closeButton),
                    onClick = { onClick(EditNameEvent.CloseClicked) }
                )
                Spacer(Modifier.width(32.dp))
                TextButton(
                    stringResource(Strings.saveButton),
                    enabled = when (state) {
                        is EditNameState.ReadyState -> state.hasChanges
                        // Save needs ReadyState with hasChanges true; while loading or saving it
                        // stays off, so this button cannot send another SaveClicked during a save.
                        EditNameState.LoadingState, is EditNameState.SavingState -> false
                    },
                    onClick = { onClick(EditNameEvent.SaveClicked) }
                )
                Spacer(Modifier.width(8.dp))
            }
        }
        // remember keeps one SnackbarHostState across recompositions, so the host and the
        // collector below share it.
        val snackbarHostState = remember { SnackbarHostState() }
        SnackbarHost(snackbarHostState)
        val context = LocalContext.current
        // Keyed on Unit, so collection starts once when the screen enters composition and is
        // cancelled when it leaves.
        LaunchedEffect(Unit) {
            errors.collect(ErrorSnackbarCollector(snackbarHostState, context))
        }
    }
}
