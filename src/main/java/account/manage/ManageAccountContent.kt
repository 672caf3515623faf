/*
 * Renders the account management screen: a top bar, then, once loading ends, a scrollable list of
 * account rows, optional concessionary-fare and privacy sections, and a delete-account button
 * guarded by a confirmation dialog. Every user action is reported upward as a ManageAccountEvent
 * through one callback, so this code keeps no account state of its own beyond whether the dialog
 * is open. Error messages arrive as a Flow of TextRef and are shown one at a time in a snackbar.
 * All rows go through drawListItem, which decides whether the title or the label carries the
 * button role for accessibility.
 */
package account.manage

import icons.Icons as AccountIcons
import app.analytics.MenuAccountDeleteCancelCtaTap
import app.analytics.MenuAccountDeleteDeleteCtaTap
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.compose.list.ListCaption
import app.compose.list.ListItem
import app.tracking.logEvent
import app.ui.components.TextButton
import app.ui.components.TextButtonInDialog
import app.ui.components.TopAppBar
import app.util.wrapInLtrOverride
import kotlinx.coroutines.flow.Flow
import icons.Icons as ManageAccountIcons
import resources.StringRes
import text.TextRef
import textref.compose.textRef
import textref.compose.textRefOrNull
import userdata.ConcessionaryFare

/**
 * Pure view of ManageAccountViewState; callers react to clicks by handling the emitted events and
 * feed failures back through errors.
 */
@Composable
internal fun ManageAccountContent(
    state: ManageAccountViewState,
    onViewClicked: (ManageAccountEvent) -> Unit,
    errors: Flow<TextRef>
) {
    Column(
        Modifier
            .fillMaxSize()
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top
    ) {
        // The back arrow is routed through the same event callback, so the caller decides what
        // leaving the screen means.
        TopAppBar(
            title = stringResource(StringRes.manageAccountTitle),
            isLoading = state.isLoading,
            onBackClick = { onViewClicked(ManageAccountEvent.OnBackPressed) }
        )

        // While loading, only the top bar with its loading indicator and the snackbar host are
        // composed; the list and the delete button are left out.
        if (!state.isLoading) {
            Column(
                verticalArrangement = Arrangement.Top,
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(top = 8.dp)
            ) {
                ListCaption(text = stringResource(StringRes.accountSectionTitle))

                // When customerId yields null through textRefOrNull, the row has no label, and
                // drawListItem moves the button role onto the name.
                drawListItem(
                    icon = ManageAccountIcons.Profile,
                    modifier = Modifier.clickable(
                        onClickLabel = stringResource(StringRes.editNameAction),
                        role = Role.Button
                    ) { onViewClicked(ManageAccountEvent.OnNamePressed) },
                    title = state.fullName,
                    label = state.customerId.textRefOrNull
                )

                drawListItem(
                    icon = AccountIcons.Phone,
                    modifier = Modifier.clickable(
                        onClickLabel = stringResource(StringRes.editPhoneNumberAction),
                        role = Role.Button
                    ) { onViewClicked(ManageAccountEvent.OnPhoneNumberPressed) },
                    title = state.phoneNumber.wrapInLtrOverride
                )

                // The email row is clickable like the others; its label slot is used only for the
                // confirmation hint.
                drawListItem(
                    icon = AccountIcons.Email,
                    modifier = Modifier.clickable(
                        onClickLabel = stringResource(StringRes.editEmailAction),
                        role = Role.Button
                    ) { onViewClicked(ManageAccountEvent.OnEmailPressed) },
                    title = state.emailText.textRef,
                    label = when (state.isShowEmailConfirmationText) {
                        true -> stringResource(StringRes.emailConfirmationHint)
                        false -> null
                    }
                )

                // The whole section, caption included, appears only when a fare is present. Any
                // subtype other than Applied or NotApplied still draws the caption but no row
                // under it.
                state.concessionaryFare?.let { concessionaryFare ->
                    ListCaption(text = stringResource(StringRes.concessionaryFareSectionTitle))

                    when (concessionaryFare) {
                        is ConcessionaryFare.Applied -> {
                            drawConcessionaryFareApplied(concessionaryFare)
                        }

                        is ConcessionaryFare.NotApplied -> {
                            drawConcessionaryFareNotApplied(
                                item = concessionaryFare,
                                onViewClicked = onViewClicked,
                            )
                        }

                        else -> {
                            // Do nothing.
                        }
                    }
                }

                // The privacy caption and row are shown or hidden together by one flag.
                if (state.isShowPermissionCenter) {
                    ListCaption(text = stringResource(StringRes.privacySectionTitle))
                    drawListItem(
                        icon = AccountIcons.Privacy,
                        modifier = Modifier.clickable(role = Role.Button) {
                            onViewClicked(ManageAccountEvent.OnUserPrivacyPressed)
                        },
                        title = stringResource(StringRes.userPrivacy)
                    )
                }
                Spacer(modifier = Modifier.weight(1f))
                // This state lives inside the not-loading branch, so if isLoading turns true while
                // the dialog is open, the state is dropped and the dialog does not reappear
                // afterwards.
                var isDialogShown by remember { mutableStateOf(false) }
                if (isDialogShown) {
                    showDeleteConfirmationDialog(
                        onViewClicked = onViewClicked,
                        onDismiss = {
                            isDialogShown = false
                        }
                    )
                }
                // The button only opens the dialog; the delete event is sent only from the
                // dialog's confirm action.
                TextButton(
                    text = stringResource(StringRes.deleteAccount),
                    modifier = Modifier
                        .padding(bottom = 16.dp)
                        .align(Alignment.CenterHorizontally),
                    onClick = { isDialogShown = true }
                )
            }
        }

        // The host state is remembered across recompositions so a snackbar that is already showing
        // is not lost.
        val snackbarHostState = remember { SnackbarHostState() }
        SnackbarHost(hostState = snackbarHostState)
        val context = LocalContext.current

        // Keyed on Unit, the effect starts once and keeps collecting the first errors flow even if
        // a different one is passed later. showSnackbar suspends until the indefinite snackbar is
        // dismissed or its action tapped, so later errors wait their turn.
        LaunchedEffect(Unit) {
            errors.collect { error ->
                snackbarHostState.showSnackbar(
                    message = error.resolve(context),
                    actionLabel = context.getString(StringRes.snackbarAction),
                    duration = SnackbarDuration.Indefinite
                )
            }
        }
    }
}

@Composable
private fun drawConcessionaryFareApplied(item: ConcessionaryFare.Applied) {
    // The row is single-line unless the subtitle contains a line break. For example, a subtitle
    // "Student\nValid until end of term" sets singleLineText to false, while no subtitle gives
    // true.
    drawListItem(
        icon = ManageAccountIcons.Concessionary,
        title = item.label.textRef,
        singleLineText = item.subtitle?.let { !it.textRef.contains('\n') } ?: true,
        label = item.subtitle?.let { it.textRef }
    )
}

@Composable
private fun drawConcessionaryFareNotApplied(item: ConcessionaryFare.NotApplied, onViewClicked: (ManageAccountEvent) -> Unit) {
    drawListItem(
        icon = ManageAccountIcons.Concessionary,
        modifier = Modifier.clickable(role = Role.Button) {
            // The support email from the fare state travels with the event so the handler can act
            // on it without looking it up again.
            onViewClicked(ManageAccountEvent.OnConcessionaryFarePressed(item.supportEmail))
        },
        title = stringResource(StringRes.applyConcessionaryFare),
        singleLineText = false
    )
}

@Composable
private fun showDeleteConfirmationDialog(
    onViewClicked: (ManageAccountEvent) -> Unit,
    onDismiss: () -> Unit
) {
    // Tapping outside or pressing back calls onDismiss directly, which closes the dialog without
    // logging either analytics event.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButtonInDialog(
                text = stringResource(StringRes.deleteAccountConfirm),
                onClick = {
                    logEvent(MenuAccountDeleteDeleteCtaTap)

                    onViewClicked(ManageAccountEvent.OnDeleteUserPressed)
                    onDismiss()
                }
            )
        },
        dismissButton = {
            TextButtonInDialog(
                text = stringResource(StringRes.cancel),
                onClick = {
                    logEvent(MenuAccountDeleteCancelCtaTap)

                    onDismiss()
                }
            )
        },
        title = { Text(stringResource(StringRes.deleteAccountDialogTitle)) },
        text = { Text(stringResource(StringRes.deleteAccountDialogMessage)) }
    )
}

@Composable
private fun drawListItem(
    icon: Int,
    title: String,
    modifier: Modifier = Modifier,
    label: String? = null,
    singleLineText: Boolean = true
) {
    // The button role goes on the label if there is one, otherwise on the title.
    val buttonSemantics = Modifier.semantics { role = Role.Button }
    val titleModifier = if (label != null) Modifier else buttonSemantics
    val labelModifier = if (label != null) buttonSemantics else Modifier
    // Arguments are positional: modifier, icon, an optional label slot that is null when there is
    // no label, the single-line flag, and then the trailing lambda that draws the title.
    ListItem(
        modifier,
        icon,
        if (label != null) {
            { Text(label, labelModifier) }
        } else {
            null
        },
        singleLineText
    ) {
        Text(title, titleModifier)
    }
}
