/*
 * Renders a credit package screen from a view model's RxJava streams, with a top bar, a scrolling
 * list of package rows, an optional purchase button and a snackbar host. The top bar shows loading
 * while the working stream is true. Row taps and button taps are logged as analytics events and
 * forwarded to the caller as view actions. Two effects, started once, collect the dismissal and
 * message streams into collectors that show indefinite snackbars on one shared host.
 */
package app.credits

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rxjava3.subscribeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import app.analytics.BuyCreditSelectedTap
import app.analytics.MenuCreditsBuyCreditBuyCtaTap
import app.tracking.log
import app.compose.list.CreditListItem
import app.ui.components.RoundedFilledButton
import app.ui.components.TopAppBar
import kotlinx.coroutines.rx3.asFlow
import text.TextRef
import textref.compose.textRef
import resources.StringRes
import java.util.Optional

/**
 * The context resolves the rows' text references for accessibility and is also handed to both
 * snackbar collectors.
 */
@Composable
public fun CreditsContent(
    viewModel: CreditPackagesViewModel,
    context: Context,
    onViewClicked: (CreditsViewAction) -> Unit,
    onCreditsChanged: () -> Unit
) {
    // Each stream becomes Compose state with a starting value, so until the streams emit there are
    // no rows, no button, purchase is disabled and nothing is shown as loading.
    val packagesState: State<List<CreditsItem>> = viewModel.offerItems.subscribeAsState(emptyList())
    val knotState: State<Optional<TextRef>> = viewModel.statusText.subscribeAsState(Optional.empty())
    val purchaseEnabledState: State<Boolean> = viewModel.purchaseEnabled.subscribeAsState(false)
    val purchasingState: State<Boolean> = viewModel.working.subscribeAsState(false)
    // asFlow bridges the Rx streams so they can be collected inside the coroutines of the
    // LaunchedEffect blocks below.
    val dismissals = viewModel.dismissals.asFlow()
    val messages = viewModel.messages.asFlow()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding()
    ) {
        // The trailing lambda is the top bar's back handler and sends CreditsViewAction.Back.
        TopAppBar(
            title = stringResource(StringRes.credits_title),
            loading = isPurchasing(purchasingState)
        ) { onViewClicked(CreditsViewAction.Back) }

        // Only the package list scrolls; the button and snackbar host stay below it in the outer
        // column.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp, vertical = 8.dp)
        ) {
            // One row per item, in stream order, and an empty list renders no rows.
            unwrapPackages(packagesState).forEach { listItem ->
                val valueLabel = listItem.valueText.textRef()
                val priceLabel = listItem.youPayText.textRef()
                CreditListItem(
                    title = valueLabel,
                    subtitle = priceLabel,
                    selected = listItem.isSelected,
                    actionLabel = stringResource(StringRes.credits_package_action),
                    onClick = {
                        BuyCreditSelectedTap.log()
                        onViewClicked(CreditsViewAction.SelectPackage(listItem))
                    },
                    modifier = Modifier
                        .padding(vertical = 4.dp)
                        .clearAndSetSemantics {
                            // clearAndSetSemantics drops the row's child semantics, so a screen
                            // reader hears only this text. It is the value and price joined by a
                            // space, wrapped in the selected-description string when the row is
                            // selected. The texts are resolved through context here, not through
                            // textRef().
                            contentDescription = if (listItem.isSelected) {
                                context.getString(
                                    StringRes.credits_package_selected_description,
                                    "${listItem.valueText.resolve(context)} ${listItem.youPayText.resolve(context)}"
                                )
                            } else {
                                "${listItem.valueText.resolve(context)} ${listItem.youPayText.resolve(context)}"
                            }
                        }
                )
            }
        }

        // The button appears only while the status text is present, and that text becomes its
        // label. Tapping it logs the event and sends Purchase, but purchaseEnabled decides whether
        // the button responds.
        if (unwrapError(knotState).isPresent) {
            // The weighted spacer takes the remaining height, which pushes the button to the
            // bottom of the screen.
            Spacer(Modifier.weight(1f))
            RoundedFilledButton(
                text = unwrapError(knotState).get().textRef(),
                modifier = Modifier
                    .padding(bottom = 16.dp)
                    .align(Alignment.CenterHorizontally),
                onClick = {
                    MenuCreditsBuyCreditBuyCtaTap.log()
                    onViewClicked(CreditsViewAction.Purchase)
                },
                enabled = isPurchaseEnabled(purchaseEnabledState)
            )
        }

        // remember keeps a single host across recompositions, so SnackbarHost and both collectors
        // share the same snackbar queue.
        val snackbarHostState: SnackbarHostState = remember { SnackbarHostState() }
        SnackbarHost(snackbarHostState)

        // Keyed on Unit, the effect starts once when the content enters composition and is
        // cancelled when it leaves. collect suspends for as long as its stream runs, so each
        // stream needs its own effect.
        LaunchedEffect(Unit) {
            dismissals.collect(
                CreditsErrorCollector(
                    onCreditsChanged = onCreditsChanged,
                    snackbarHostState = snackbarHostState,
                    context = context
                )
            )
        }

        // this is the effect's coroutine scope, which the collector uses only when logging.
        LaunchedEffect(Unit) {
            messages.collect(
                CreditsKnotCollector(
                    coroutineScope = this,
                    snackbarHostState = snackbarHostState,
                    context = context
                )
            )
        }
    }
}

/**
 * These helpers return the current state value. Reading it during composition makes the caller
 * recompose whenever the value changes.
 */
private fun isPurchasing(state: State<Boolean>): Boolean {
    return state.value
}

private fun isPurchaseEnabled(state: State<Boolean>): Boolean {
    return state.value
}

private fun unwrapError(state: State<Optional<TextRef>>): Optional<TextRef> {
    return state.value
}

private fun unwrapPackages(state: State<List<CreditsItem>>): List<CreditsItem> {
    return state.value
}
