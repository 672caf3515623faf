/*
 * Renders the user tickets screen from a UserTicketsViewState and sends clicks back as
 * VoucherAction and pull-to-refresh as VoucherEvent. Errors arrive on a separate Flow and are
 * shown as snackbars. The selected voucher drives a modal bottom sheet: one effect opens or closes
 * the sheet when the state changes, and another reports SheetDismissed when the sheet becomes
 * hidden. Together these keep the sheet's visibility in step with whether a voucher is selected.
 */
package feature.usertickets.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHost
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.TopAppBar
import app.usertickets.ui.UserTicketsViewState
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.Flow
import resources.StringRes
import text.TextRef
import ui.usertickets.components.showReadyState
import ui.usertickets.components.ticketSheet

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun UserTicketsContent(
    state: UserTicketsViewState,
    errors: Flow<TextRef>,
    onClick: (VoucherAction) -> Unit,
    onEvent: (VoucherEvent) -> Unit,
) {
    // With skipHalfExpanded set, show() opens the sheet fully instead of stopping half-expanded.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    val scaffoldState = rememberScaffoldState()
    val context = LocalContext.current
    val sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
    // Keyed on Unit, so this runs once and keeps collecting across state changes rather than
    // restarting on every new state.
    LaunchedEffect(Unit) {
        errors.collect {
            // With Indefinite duration, showSnackbar suspends until the snackbar is dismissed or
            // its action is tapped, so later errors wait their turn.
            scaffoldState.snackbarHostState.showSnackbar(it.resolve(context), context.getString(StringRes.snackbar_action), SnackbarDuration.Indefinite)
        }
    }
    // Restarts whenever state changes. Example: Ready with a selected voucher and a hidden sheet
    // calls show(), and Ready with no selection and a visible sheet calls hide(). Any other
    // combination, including Loading, leaves the sheet as it is.
    LaunchedEffect(state) {
        when {
            state.shouldShowSheet(sheetState) -> sheetState.show()
            state.shouldHideSheet(sheetState) -> sheetState.hide()
        }
    }
    // Keyed only on visibility, so it reruns whenever the sheet opens or closes, including on
    // first composition.
    LaunchedEffect(sheetState.isVisible) {
        // Reports the dismissal only in Ready, so a hide while not Ready sends no action.
        if (!sheetState.isVisible && state is UserTicketsViewState.Ready) {
            onClick(VoucherAction.SheetDismissed)
        }
    }
    Scaffold(
        modifier = Modifier.navigationBarsPadding(),
        scaffoldState = scaffoldState,
        snackbarHost = { SnackbarHost(it) },
    ) { paddings ->
        ModalBottomSheetLayout(
            sheetState = sheetState,
            sheetGesturesEnabled = false,
            sheetShape = sheetShape,
            sheetContent = { if (state is UserTicketsViewState.Ready) state.selectedVoucher?.ticket?.ticketSheet() },
            content = {
                Column(
                    modifier = Modifier.padding(paddings).fillMaxWidth().navigationBarsPadding().imePadding(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    TopAppBar(
                        title = stringResource(id = StringRes.user_tickets_title),
                        isLoading = (state is UserTicketsViewState.Loading),
                        actions = {
                            IconButton(onClick = { onClick(VoucherAction.ActionClick) }) {
                                Icon(Icons.Default.Add, contentDescription = null)
                            }
                        },
                        onBackClick = { onClick(VoucherAction.Back) },
                    )
                    // The voucher lists appear only in Ready; during Loading, only the app bar and
                    // its loading flag are shown.
                    if (state is UserTicketsViewState.Ready)
                        showReadyState(
                            vouchers = state.activeVouchers.toImmutableList(),
                            usedVouchers = state.pastVouchers.toImmutableList(),
                            isRefreshing = state.isRefreshing,
                            onVoucherClick = { onClick.invoke(VoucherAction.VoucherClick(it)) },
                            onRefresh = { onEvent.invoke(VoucherEvent.Refresh) },
                        )
                }
            }
        )
    }
}

@OptIn(ExperimentalMaterialApi::class)
private fun UserTicketsViewState.shouldHideSheet(sheetState: ModalBottomSheetState) = isEmptyAndExpanded(sheetState)

@OptIn(ExperimentalMaterialApi::class)
private fun UserTicketsViewState.shouldShowSheet(sheetState: ModalBottomSheetState) =
    isDetailsAndCollapsed(sheetState)

/**
 * True only when the state is Ready with no selected voucher while the sheet is still visible,
 * which is the signal to close it.
 */
@OptIn(ExperimentalMaterialApi::class)
private fun UserTicketsViewState.isEmptyAndExpanded(sheetState: ModalBottomSheetState) =
    this is UserTicketsViewState.Ready && this.selectedVoucher == null && sheetState.isVisible

/**
 * The mirror of isEmptyAndExpanded: true when the state is Ready with a selected voucher while the
 * sheet is hidden, which is the signal to open it.
 */
@OptIn(ExperimentalMaterialApi::class)
private fun UserTicketsViewState.isDetailsAndCollapsed(sheetState: ModalBottomSheetState) =
    this is UserTicketsViewState.Ready && this.selectedVoucher != null && !sheetState.isVisible
