/*
 * Picks one of two top bars for the message list based on selectedCount alone. With at least one
 * item selected it shows a selection bar with select-all and delete actions; otherwise it shows a
 * titled bar with a back action and an optional icon. The caller owns the selection, and every
 * click goes back out through the callbacks. The only state kept here is whether the delete
 * confirmation dialog is open, so deletion runs only after the user confirms it.
 */
package messagecenter.ui

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import app.ui.components.ConfirmationDialog
import app.ui.components.TopAppBar
import app.ui.components.pluralResource
import colortheme.getThemeColors
import design.R as DesignR
import texts.R

@Composable
fun MessageCenterTopAppBar(
    onClickBackButton: () -> Unit,
    onClickCloseSelectionButton: () -> Unit,
    onClickSelectAllButton: () -> Unit,
    onClickDeleteSelectedButton: () -> Unit,
    isSelectionActive: Boolean,
    selectedCount: Int
) {
    // The branch depends only on the count. A count of zero or less shows the default bar even
    // when isSelectionActive is true, and in that case the flag only decides whether the extra
    // action icon appears.
    when {
        selectedCount > 0 -> SelectionTopAppBar(
            selectedCount = selectedCount,
            onClickCloseSelectionButton = onClickCloseSelectionButton,
            onClickSelectAllButton = onClickSelectAllButton,
            onClickDeleteSelectedButton = onClickDeleteSelectedButton
        )
        else -> DefaultTopAppBar(
            showNavigationIcon = isSelectionActive,
            onNavigationClick = onClickSelectAllButton,
            onClickBackButton = onClickBackButton,
        )
    }
}

@Composable
private fun DefaultTopAppBar(
    showNavigationIcon: Boolean,
    onNavigationClick: () -> Unit,
    onClickBackButton: () -> Unit,
) {
    TopAppBar(
        title = stringResource(R.string.message_center_title),
        actions = {
            if (showNavigationIcon) {
                // From MessageCenterTopAppBar this click is wired to onClickSelectAllButton, and
                // the button is drawn only when showNavigationIcon is true.
                IconButton(onClick = onNavigationClick) {
                    Icon(
                        imageVector = Icons.Default.Search,
                        contentDescription = null,
                        tint = getThemeColors().onPrimary
                    )
                }
            }
        },
        onBackClick = onClickBackButton,
    )
}

@Composable
private fun SelectionTopAppBar(
    selectedCount: Int,
    onClickCloseSelectionButton: () -> Unit,
    onClickSelectAllButton: () -> Unit,
    onClickDeleteSelectedButton: () -> Unit
) {
    // This remembered flag controls only whether the confirmation dialog is shown. It is dropped,
    // and so starts again as false, whenever this bar leaves composition, for example when
    // selectedCount falls to zero.
    var isSelectionActive by remember { mutableStateOf(false) }

    // Asks for confirmation before the selected messages are deleted
    if (isSelectionActive) {
        // Cancel, confirm and dismissing outside all clear the flag and close the dialog. Only
        // confirm then calls onClickDeleteSelectedButton.
        ConfirmationDialog(
            title = pluralResource(R.plurals.delete_messages, selectedCount),
            text = pluralResource(R.plurals.delete_messages_confirmation, selectedCount, selectedCount),
            dismissButtonText = stringResource(R.string.cancel),
            confirmButtonText = stringResource(R.string.delete),
            onClickDismissButton = { isSelectionActive = false },
            onClickConfirmButton = {
                isSelectionActive = false
                onClickDeleteSelectedButton()
            },
            onDismissRequest = { isSelectionActive = false },
        )
    }

    // In selection mode the navigation slot shows the close drawable and calls
    // onClickCloseSelectionButton instead of the caller's back callback.
    TopAppBar(
        title = pluralResource(R.plurals.selected_messages, selectedCount, selectedCount),
        navigationIcon = DesignR.drawable.ic_close,
        navigationIconContentDescription = R.string.close,
        actions = {
            IconButton(onClick = onClickSelectAllButton) {
                Icon(
                    imageVector = Icons.Default.Check,
                    contentDescription = null,
                    tint = getThemeColors().onPrimary
                )
            }
            IconButton(onClick = { isSelectionActive = true }) {
                // Tapping delete only opens the dialog above, so nothing is deleted without
                // confirmation.
                Icon(
                    imageVector = Icons.Default.Delete,
                    contentDescription = pluralResource(R.plurals.delete_messages, selectedCount),
                    tint = getThemeColors().onPrimary
                )
            }
        },
        onBackClick = onClickCloseSelectionButton,
    )
}
