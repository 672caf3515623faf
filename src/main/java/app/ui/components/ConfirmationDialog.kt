/*
 * Shows a Material AlertDialog with a title, body text and two text buttons. The dialog holds no
 * shown-or-hidden state of its own. It stays on screen while composed, so a callback must make the
 * caller stop composing it to close it.
 */
package app.ui.components

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable

/**
 * A two-button dialog: confirm and dismiss each call their own callback, a tap outside calls
 * onDismissRequest.
 */
@Composable
fun ConfirmationDialog(
    title: String,
    text: String,
    dismissButtonText: String,
    confirmButtonText: String,
    onClickDismissButton: () -> Unit,
    onClickConfirmButton: () -> Unit,
    onDismissRequest: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismissRequest,
        title = { Text(title) },
        text = { Text(text) },
        confirmButton = {
            TextButton(onClick = onClickConfirmButton) { Text(confirmButtonText) }
        },
        dismissButton = {
            TextButton(onClick = onClickDismissButton) { Text(dismissButtonText) }
        },
    )
}
