package messagecenter.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.messages.MessageCommand
import app.messages.MessageItem
import app.messages.ViewState

@Composable
fun MessagesContent(
    onEvent: (MessageCommand) -> Unit,
    state: ViewState.WithMessages,
    onClickMessage: (MessageItem) -> Unit,
    contentPadding: PaddingValues = PaddingValues()
) {
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .padding(contentPadding),
    ) {
        // indexOfLast returns the last selected message, or -1 when none is selected. Only that
        // item is drawn without a divider, so with no selection every item gets one.
        val lastSelectedItemIndex =
            state.messages.indexOfLast { it.isSelected }

        state.messages.forEachIndexed { index, item ->
            MessageCenterListItem(
                item = item,
                showDivider = index != lastSelectedItemIndex,
                onEvent = onEvent,
                onClickMessage = onClickMessage
            )
        }
    }
}
