/*
 * Renders the message center screen from a ViewState as a Scaffold with a top bar, a snackbar host
 * and a body chosen by the state variant. The top bar switches to selection mode from the state's
 * selection flag and shows the number of selected ids. Errors arrive as a Flow and are shown as
 * snackbars one at a time. Apart from the scaffold state, the composable keeps no state of its
 * own, and each user action is passed to the caller through onEvent or a click lambda.
 */
package messagecenter.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHost
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.resources.R
import app.messages.MessageCommand as Event
import app.messages.MessageItem
import app.messages.ViewState
import kotlinx.coroutines.flow.Flow
import text.TextRef

@Composable
fun MessageCenterContent(
    state: ViewState,
    errors: Flow<TextRef>,
    onEvent: (Event) -> Unit,
    onClickBackButton: () -> Unit,
    onClickCloseSelectionButton: () -> Unit,
    onClickSelectAllButton: () -> Unit,
    onClickDeleteSelectedButton: () -> Unit,
    onClickEnableMarketingFeatures: () -> Unit,
    onClickMessage: (MessageItem) -> Unit
) {
    val scaffoldState = rememberScaffoldState()
    val context = LocalContext.current
    // Keyed on Unit, so collection starts once when the composable enters composition and is
    // cancelled when it leaves. A different errors flow passed in a later recomposition is not
    // collected.
    LaunchedEffect(Unit) {
        // showSnackbar suspends until the snackbar is dismissed or its action is tapped. With
        // Indefinite duration, the next error is not taken from the flow until the current one is
        // gone.
        errors.collect { error ->
            scaffoldState.snackbarHostState.showSnackbar(
                message = error.resolve(context),
                actionLabel = context.getString(R.string.RETRY_BUTTON),
                duration = SnackbarDuration.Indefinite
            )
        }
    }

    Scaffold(
        scaffoldState = scaffoldState,
        snackbarHost = {
            SnackbarHost(it)
        },
        topBar = {
            MessageCenterTopAppBar(
                onClickBackButton = onClickBackButton,
                onClickCloseSelectionButton = onClickCloseSelectionButton,
                onClickSelectAllButton = onClickSelectAllButton,
                onClickDeleteSelectedButton = onClickDeleteSelectedButton,
                isSelectionActive = state.isSelectingMessages,
                selectedCount = state.selectedMessageIds.size
            )
        }
    ) { contentPadding ->
        val contentModifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding()
            .padding(
                horizontal = 32.dp,
                vertical = 16.dp
            )

        // The Scaffold's contentPadding keeps the body below the top bar.
        Box(modifier = Modifier.padding(contentPadding)) {
            // Initial draws nothing in the body; only the top bar and snackbar host appear.
            when (state) {
                is ViewState.Initial -> Unit
                is ViewState.WithMessages -> {
                    // This is true for an empty list as well as for a list in which every item has
                    // isVisible false, so the empty placeholder covers both cases.
                    val hasNoVisibleMessages = state.messages.none { it.isVisible }
                    // Fades the placeholder in and out when the last visible message disappears or
                    // one reappears, instead of swapping it abruptly.
                    AnimatedVisibility(
                        visible = hasNoVisibleMessages,
                        enter = fadeIn(),
                        exit = fadeOut()
                    ) {
                        // Shares contentModifier with the opted-out screen: it fills the space,
                        // keeps clear of the navigation bar and adds 32dp of horizontal and 16dp
                        // of vertical padding.
                        NoMessagesContent(modifier = contentModifier)
                    }
                    // Composed for every WithMessages state, even when the placeholder shows. It
                    // is declared after the placeholder, so it draws above it in the Box. It takes
                    // the navigation-bar inset as padding instead of contentModifier.
                    MessagesContent(
                        onEvent = onEvent,
                        state = state,
                        onClickMessage = onClickMessage,
                        contentPadding = WindowInsets.navigationBars.asPaddingValues()
                    )
                }

                is ViewState.OptedOut -> OptedOutContent(
                    modifier = contentModifier,
                    enabled = state.isActionEnabled,
                    onClickEnableMarketingFeatures = onClickEnableMarketingFeatures
                )
            }
        }
    }
}
