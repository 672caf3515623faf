/*
 * Renders the vehicle details screen from a VehicleDetailsState: a centered spinner while Loading,
 * and for Ready a shuttle image above a rounded sheet with a title bar and scrollable details.
 * VehicleDetailsContent owns the scaffold, the snackbar host, the scroll state and the
 * call-confirmation dialog flag, and hands the Ready layout to the private
 * VehicleDetailsContainer. Items from the notifications Flow appear one at a time as snackbars
 * that stay until dismissed. Tapping an enabled call button logs an event and opens a dialog, and
 * only its confirm button invokes onClickRequestCallButton.
 */
package vehicle.details.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHost
import androidx.compose.material.Surface
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import kotlinx.coroutines.flow.Flow
import text.TextRef
import app.analytics.DialogCallDriverCallCtaTap
import app.analytics.DialogCallDriverCancelCtaTap
import app.analytics.RideShuttleCallDriverCtaTap
import app.tracking.logEvent
import ui.ShuttleImage
import ui.VehicleDetails
import ui.VehicleDetailsTopBar
import colortheme.themeColors
import app.ui.components.FloatingActionButton as ActionButton
import app.ui.components.ConfirmationDialog
import vehicledetails.VehicleDetailsState

/**
 * Lays out a Ready state as an image over a sheet. The two are split by a guideline at 30% of the
 * height. scrollState comes from the caller, so scroll position is kept while this container
 * leaves composition, for example during Loading.
 */
@Composable
private fun VehicleDetailsContainer(
    state: VehicleDetailsState.Ready,
    scrollState: ScrollState,
    modifier: Modifier = Modifier,
    onCloseButton: () -> Unit,
) {
    ConstraintLayout(modifier = modifier) {
        val (image, surface) = createRefs()
        // The image fills the area above this line, the details sheet the area below it
        val guideline = createGuidelineFromTop(0.3f)

        ShuttleImage(
            shuttleImageUrl = state.shuttleImageUrl,
            contentDescription = state.shuttleName.orEmpty(),
            modifier = Modifier
                .constrainAs(image) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // Linking the bottom to the guideline limits the image to the top band, and
                    // fillMaxHeight stretches it to fill exactly that band.
                    bottom.linkTo(guideline)
                }
                .fillMaxWidth()
                .fillMaxHeight(),
        )

        // Only the top corners are rounded, so the sheet's rounded top edge meets the image while
        // its bottom stays square against the screen edge.
        val roundedRadius = 16
        val shape = RoundedCornerShape(
            topStart = roundedRadius.dp,
            topEnd = roundedRadius.dp,
            bottomStart = 0.dp,
            bottomEnd = 0.dp,
        )
        Surface(
            modifier = Modifier
                .constrainAs(surface) {
                    top.linkTo(guideline)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                    // fillToConstraints sizes the sheet to span exactly from the guideline to the
                    // bottom of the parent, so the Column inside gets a bounded height to divide.
                    height = Dimension.fillToConstraints
                }
                .fillMaxWidth()
                .shadow(elevation = 4.dp, shape = shape)
                .clip(shape),
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp, start = 16.dp, end = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                VehicleDetailsTopBar(
                    title = state.shuttleName.orEmpty(),
                    onCloseButton = onCloseButton,
                )
                Spacer(
                    modifier = Modifier
                        .size(24.dp),
                )
                // weight(1f) gives the details the height left after the top bar and the 24dp
                // spacer, so long content scrolls inside the sheet instead of growing it.
                VehicleDetails(
                    vehicleDetails = state.vehicleDetails,
                    modifier = Modifier
                        .fillMaxWidth()
                        .verticalScroll(scrollState)
                        .weight(1f),
                )
            }
        }
    }
}

@Composable
fun VehicleDetailsContent(
    state: VehicleDetailsState,
    notifications: Flow<TextRef>,
    onCloseButton: () -> Unit,
    onClickRequestCallButton: () -> Unit,
) {
    val context = LocalContext.current
    val scaffoldState = rememberScaffoldState()
    val scrollState = rememberScrollState()

    // Plain remembered flag that drives the confirmation dialog. The call button sets it, and
    // every dialog callback clears it.
    var showDialog by remember { mutableStateOf(false) }

    // Keyed on Unit, collection starts once and keeps the first Flow instance. showSnackbar
    // suspends until the snackbar is dismissed, and with Indefinite duration that waits for the
    // user, so later notifications wait their turn.
    LaunchedEffect(Unit) {
        notifications.collect {
            scaffoldState.snackbarHostState.showSnackbar(
                message = it.resolve(context),
                actionLabel = context.getString(R.string.ui_dismiss),
                duration = SnackbarDuration.Indefinite,
            )
        }
    }

    Scaffold(
        modifier = Modifier
            .systemBarsPadding(),
        scaffoldState = scaffoldState,
        snackbarHost = {
            SnackbarHost(hostState = it)
        },
        floatingActionButton = {
            if (state is VehicleDetailsState.Ready && state.showCallButton) {
                ActionButton(
                    onClick = {
                        if (state.callButtonEnabled) {
                            RideShuttleCallDriverCtaTap.logEvent()
                            showDialog = true
                        }
                    },
                    emphasized = state.callButtonEnabled,
                    modifier = Modifier
                        .padding(end = 16.dp, bottom = 16.dp),
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_call),
                        contentDescription = stringResource(id = R.string.ui_call_driver_icon),
                        tint = if (state.callButtonEnabled) Color.White else themeColors().disabled,
                    )
                }
            }
        },
    ) { contentPadding ->
        when (state) {
            is VehicleDetailsState.Ready -> {
                // Only the Ready layout applies the scaffold's contentPadding; the loading box
                // fills the whole content area.
                VehicleDetailsContainer(
                    state = state,
                    scrollState = scrollState,
                    modifier = Modifier
                        .padding(contentPadding),
                    onCloseButton = onCloseButton,
                )
            }
            is VehicleDetailsState.Loading -> {
                Box(
                    modifier = Modifier
                        .fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator()
                }
            }
        }

        // The dialog depends only on showDialog, not on state, so it stays open even if state
        // changes back to Loading.
        if (showDialog) {
            // stringResource is composable, so the strings are read here during composition rather
            // than inside the click lambdas.
            val title = stringResource(id = R.string.ui_call_driver_title)
            val message = stringResource(id = R.string.ui_call_driver_message)
            val confirm = stringResource(id = R.string.ui_call)
            val dismiss = stringResource(id = R.string.ui_cancel)

            // Tapping outside the dialog closes it without logging the cancel event. Confirm logs
            // its event, closes the dialog, and then requests the call.
            ConfirmationDialog(
                onDismissRequest = { showDialog = false },
                onClickConfirmButton = {
                    DialogCallDriverCallCtaTap.logEvent()
                    showDialog = false
                    onClickRequestCallButton.invoke()
                },
                onClickDismissButton = {
                    DialogCallDriverCancelCtaTap.logEvent()
                    showDialog = false
                },
                title = title,
                confirmButtonText = confirm,
                dismissButtonText = dismiss,
                text = message,
            )
        }
    }
}
