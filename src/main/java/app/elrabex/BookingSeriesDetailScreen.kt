/*
 * Renders a booking series detail screen in Compose. It draws a scaffold with a top bar and, when
 * the state is content, a scrolling column with the series' date and route text followed by one
 * card per ride row. Back taps and ride taps go to the caller as BookingSeriesDetailEvent values.
 * While a ride is ongoing, a ride tap instead launches a snackbar on the scaffold's own host.
 * showScreen remembers the scaffold state, context and coroutine scope and hands them to
 * showOngoingRideSnackbar, so the snackbar appears in this same scaffold. rideCard and
 * rideCardData draw each card.
 */
package app.elrabex

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHost
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import colortheme.getThemeColors
import app.ui.components.TopAppBar
import textref.compose.textRef
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import resources.R

/**
 * Screen for showing the details of a booking series.
 */
@Composable
fun showScreen(
    viewState: ElraBexState,
    onClick: (BookingSeriesDetailEvent) -> Unit
) {
    // The scaffold state is remembered across recompositions, so showOngoingRideSnackbar always
    // posts to the snackbar host that this scaffold actually displays.
    val scaffoldState = rememberScaffoldState()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    Scaffold(
        modifier = Modifier.statusBarsPadding(),
        scaffoldState = scaffoldState,
        snackbarHost = { SnackbarHost(it) }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
        ) {
            // The top bar is drawn for every state, and isLoading is true only for
            // ElraBexState.Loading. Any state other than Content shows the bar alone.
            TopAppBar(
                title = stringResource(R.string.title_booking_series_detail),
                isLoading = viewState is ElraBexState.Loading,
                onNavigationClick = { onClick(BookingSeriesDetailEvent.Back) }
            )
            (viewState as? ElraBexState.Content)?.let { content ->
                val scrollState = rememberScrollState()
                // verticalScroll comes before padding, so the top padding and navigation bar inset
                // sit inside the scrolled content. The inset keeps the last card clear of the
                // system navigation bar once scrolled to the end.
                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .verticalScroll(scrollState)
                        .padding(top = 8.dp)
                        .windowInsetsPadding(WindowInsets.navigationBars)
                ) {
                    Spacer(modifier = Modifier.height(16.dp))
                    Text(
                        text = content.dateListText.textRef,
                        modifier = Modifier.padding(horizontal = 16.dp),
                        color = getThemeColors().primaryText,
                        style = MaterialTheme.typography.body1
                    )
                    Text(
                        text = content.originToDestinationText.textRef,
                        modifier = Modifier.padding(horizontal = 16.dp),
                        color = getThemeColors().primaryText,
                        style = MaterialTheme.typography.body1
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // Cards follow the order of rideRows. An empty list leaves only the date and
                    // route text under the top bar.
                    content.rideRows.forEach { row ->
                        val headline = row.headlineText.textRef
                        val status = row.statusText.textRef
                        val icon = row.statusIconRes
                        val isBooked = row.isBooked
                        // While a ride is ongoing, tapping a ride only shows a snackbar.
                        val onCardClick: () -> Unit = if (content.hasOngoingRide) {
                            { showOngoingRideSnackbar(scope, scaffoldState, context) }
                        } else {
                            { onClick(BookingSeriesDetailEvent.RideClick(row.rideId)) }
                        }
                        rideCard(
                            headline,
                            status,
                            icon,
                            isBooked,
                            onClick = onCardClick
                        )
                    }
                }
            }
        }
    }
}

private fun showOngoingRideSnackbar(
    scope: CoroutineScope,
    scaffoldState: ScaffoldState,
    context: Context
) {
    // showSnackbar suspends until the snackbar is dismissed or its action is pressed, so it needs
    // a coroutine from the composition scope. Repeated taps queue further snackbars, because the
    // host shows one at a time.
    scope.launch {
        val snackbarHostState = scaffoldState.snackbarHostState
        // The strings are resolved through the Context because this function is not composable and
        // cannot call stringResource.
        val message = context.getString(R.string.ongoing_ride_message)
        val actionLabel = context.getString(R.string.ongoing_ride_action)
        snackbarHostState.showSnackbar(
            message,
            actionLabel,
            SnackbarDuration.Short
        )
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun rideCard(
    headline: String,
    status: String,
    statusIcon: Int,
    isBooked: Boolean,
    onClick: () -> Unit
) {
    // enabled is tied to isBooked, so cards for unbooked rides ignore taps and fire neither the
    // ride event nor the snackbar. heightIn keeps every card at least 92dp tall whatever its text.
    Card(
        modifier = Modifier
            .padding(horizontal = 8.dp, vertical = 4.dp)
            .heightIn(min = 92.dp)
            .fillMaxWidth(),
        enabled = isBooked,
        backgroundColor = getThemeColors().cardBackground,
        elevation = 4.dp,
        onClick = { onClick() },
    ) {
        rideCardData(headline, status, statusIcon)
    }
}

@Composable
private fun rideCardData(
    headline: String,
    status: String,
    statusIcon: Int
) {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // The headline is capped at one line, and SpaceBetween places it at the start of the
            // row with the status icon at the far end.
            Text(
                text = headline,
                color = getThemeColors().title,
                maxLines = 1,
                style = MaterialTheme.typography.h6
            )
            // A null contentDescription marks the icon as decorative for accessibility services,
            // leaving the status text below to carry its meaning.
            Image(
                painter = painterResource(statusIcon),
                contentDescription = null
            )
        }
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = status,
            color = getThemeColors().title,
            style = MaterialTheme.typography.body1
        )
    }
}
