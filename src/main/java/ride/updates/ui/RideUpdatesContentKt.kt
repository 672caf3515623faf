/*
 * Renders the ride updates settings screen: a top bar, then either a spinner while loading or one
 * switch per delivery channel, with a snackbar host below. Every user action leaves through
 * onClick as an Event. Toggling a switch only reports the tapped channel, so the switch changes
 * once a new state arrives. Errors come on a separate flow that is collected once for the screen's
 * lifetime and shown as snackbars.
 */
package ride.updates.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.Switch
import app.ui.components.TopAppBar
import channel.DeliveryChannel
import colortheme.TypographyDefaults
import kotlinx.coroutines.flow.Flow
import text.TextRef

/**
 * Centers a spinner in all the space its parent gives it while the state is loading.
 */
@Composable
private fun ProgressIndicator() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator()
    }
}

/**
 * The state decides the body, onClick receives back navigation and channel taps, and errors feeds
 * the snackbar.
 */
@Composable
fun RideUpdatesContent(
    state: RideUpdatesState,
    onClick: (Event) -> Unit,
    errors: Flow<TextRef>
) {
    // Remembered but never read
    val toggleState = remember { mutableStateOf(false) }
    val isLoading = state is RideUpdatesState.LoadingState

    Column(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding()
    ) {
        // The navigation icon only emits Event.BackPressed, so the caller does the actual back
        // handling.
        TopAppBar(
            title = stringResource(R.string.RideUpdates__title),
            onClickNavigation = { onClick(Event.BackPressed) }
        )

        // SpaceBetween keeps the state content at the top and pushes the snackbar host, declared
        // after it, to the bottom.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            when (state) {
                is RideUpdatesState.ReadyState -> {
                    SettingsSwitchElement(
                        state = state,
                        onClick = onClick
                    )
                }

                is RideUpdatesState.LoadingState -> {
                    ProgressIndicator()
                }
            }

            // Remembered so the same host, and any snackbar it is showing, survives recompositions
            // caused by new states.
            val snackbarHostState = remember { SnackbarHostState() }
            SnackbarHost(hostState = snackbarHostState)
            val context = LocalContext.current
            // Keyed on Unit, collection starts once when the screen enters composition and is
            // cancelled when it leaves. A different errors flow or context passed later is not
            // picked up.
            LaunchedEffect(Unit) {
                errors.collect(SnackbarErrorCollector(snackbarHostState, context))
            }
        }
    }
}

@Composable
private fun SettingsSwitch(
    label: String,
    checked: Boolean,
    onToggle: (Boolean) -> Unit
) {
    // The 48dp height is applied before fillMaxSize, so the row fills the width but stays 48dp
    // tall.
    Row(
        modifier = Modifier
            .height(48.dp)
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // weight(1f) gives the label all width the switch does not use, keeping the switch at the
        // row's end.
        Text(
            text = label,
            modifier = Modifier
                .weight(1f)
                .height(20.dp),
            style = TypographyDefaults.bodyLarge
        )

        Switch(
            checked = checked,
            onCheckedChange = onToggle
        )
    }
}

@Composable
private fun SettingsSwitchElement(
    state: RideUpdatesState.ReadyState,
    onClick: (Event) -> Unit
) {
    Column {
        Spacer(
            modifier = Modifier
                .height(16.dp)
                .fillMaxWidth()
        )
        // One switch per entry, in list order; an empty list shows only the spacer.
        state.channelTypes.forEach { channel ->
            val label = when (channel.type) {
                DeliveryChannel.SMS -> stringResource(R.string.RideUpdates__delivery_sms)
                DeliveryChannel.EMAIL -> stringResource(R.string.RideUpdates__delivery_email)
                DeliveryChannel.UNSUPPORTED -> stringResource(R.string.RideUpdates__delivery_unsupported)
            }
            // The switch's new Boolean is ignored and the tapped channel is sent as it stands, so
            // checked only changes when the caller supplies a new state.
            SettingsSwitch(
                label = label,
                checked = channel.checked,
                onToggle = { onClick(Event.ChannelTypeClicked(channel)) }
            )
        }
    }
}
