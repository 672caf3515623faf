/*
 * Draws the personal-discount screen from the view model's Rx streams. Each stream is turned into
 * Compose state with an initial value, and the screen recomposes when a stream emits. The top bar
 * is always shown. The description, the selectable discount cards and the action text appear only
 * while isDismissed is false. Card taps and action taps are tracked first and then forwarded to
 * the view model. Texts from observeTitle are collected once into a snackbar host at the bottom of
 * the column.
 */
package app.discount.ui

import app.analytics.MenuPassesBuyCtaTap
import app.analytics.SelectedTap
import app.tracking.logEvent as track
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rxjava3.subscribeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import components.ActionText
import components.TopBar
import java.util.Optional
import kotlinx.coroutines.rx3.asFlow
import listitems.SelectableInfoCard
import resources.Res
import text.TextRef
import textui.text

@Composable
internal fun PersonalDiscountContent(
    viewModel: PersonalDiscountsViewModel,
    onNavigationBackPressed: () -> Unit
) {
    // Until each stream emits, its initial value is used: no cards, no selection and an empty
    // subtitle.
    val discounts by viewModel.observeDiscountTypes().subscribeAsState(emptyList())
    val selectedDiscount by viewModel.observeSelectedDiscount()
        .subscribeAsState(Optional.empty())
    val screenSubtitle by viewModel.observeSubtitle().subscribeAsState(TextRef.EMPTY)
    // This starts as true, so the body stays hidden and the top bar is closeable until
    // observeLoading emits false.
    val isDismissed by viewModel.observeLoading().subscribeAsState(true)
    // A new Flow is built on every recomposition, but only the first one is collected, because the
    // LaunchedEffect below captures it.
    val errorTexts = viewModel.observeTitle().asFlow()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding()
    ) {
        TopBar(
            title = stringResource(Res.Menu_Length_Header),
            isCloseable = isDismissed,
            onBackPressed = onNavigationBackPressed
        )

        if (!isDismissed) {
            Text(
                text = stringResource(Res.Personal_Discounts_Description),
                style = MaterialTheme.typography.bodySmall,
                modifier = Modifier.padding(16.dp)
            )

            // weight(1f) gives the list the leftover height, which keeps the action text below it.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .weight(1f)
            ) {
                discounts.forEach { discount ->
                    val highlighted = selectedDiscount.isPresent && selectedDiscount.get() == discount
                    SelectableInfoCard(
                        mainInfoText = discount.title,
                        highlighted = highlighted,
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                        additionalInfoText = discount.subtitle.text(),
                        semanticText = if (highlighted) {
                            stringResource(
                                Res.Personal_Discounts_Selected_Discount,
                                "${discount.title} ${discount.subtitle.text()}"
                            )
                        } else null,
                        onClick = {
                            track(SelectedTap)
                            viewModel.onDiscountClicked(discount)
                        },
                    )
                }
            }

            ActionText(
                text = screenSubtitle.text(),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 8.dp, bottom = 16.dp),
                onRetry = remember(viewModel) {
                    {
                        track(MenuPassesBuyCtaTap)
                        viewModel.onRetry()
                    }
                }
            )
        }

        // Remembered so that a snackbar being shown survives recomposition.
        val snackbarHostState = remember { SnackbarHostState() }
        SnackbarHost(snackbarHostState)
        val context = LocalContext.current
        // Shows every emitted error text as an indefinite snackbar
        LaunchedEffect(Unit) {
            // Runs once while this composable stays in composition. Leaving the composition
            // cancels the collection.
            errorTexts.collect(DiscountSnackbarCollector(snackbarHostState, context))
        }
    }
}
