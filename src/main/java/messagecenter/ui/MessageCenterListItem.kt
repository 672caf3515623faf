/*
 * Draws one message row and reports its gestures upward: a tap goes to onClickMessage, while a
 * long press and an end-to-start swipe send the item's own commands through onEvent. The row
 * leaves the layout only when item.isVisible turns false, and it keeps just two pieces of state,
 * its swipe state and the nudge offset.
 */
package messagecenter.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.Text
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.messages.MessageCommand
import app.messages.MessageItem
import kotlin.math.roundToInt

/**
 * One message row: a swipe to the start sends the item's swipe event, a long press its long-press
 * event, and a tap opens the message. The first row nudges once when the slide is demonstrated.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
@Composable
fun MessageCenterListItem(
    item: MessageItem,
    showDivider: Boolean,
    onEvent: (MessageCommand) -> Unit,
    onClickMessage: (MessageItem) -> Unit,
) {
    // Returns true only for DismissedToStart, sending swipeEvent just before that value is
    // accepted; any other target value is refused and sends nothing.
    val dismissState = rememberDismissState(
        confirmStateChange = { value ->
            if (value == DismissValue.DismissedToStart) onEvent(item.swipeEvent)
            value == DismissValue.DismissedToStart
        }
    )
    // Remembered across recompositions; holds the row's horizontal offset in pixels, which stays 0
    // unless a demonstration runs.
    val nudge = remember { Animatable(0f) }
    if (item.demonstrateSlide) {
        // Keyed on item.id, so the nudge runs once per id; if demonstrateSlide turns false
        // mid-animation, the effect is cancelled and no event is sent.
        LaunchedEffect(item.id) {
            // Each animateTo suspends until it finishes, so the offset goes from 0 to -48 px and
            // back to 0, and only then is RegisterDemonstratedSlide sent.
            nudge.animateTo(-48f)
            nudge.animateTo(0f)
            onEvent(MessageCommand.RegisterDemonstratedSlide)
        }
    }

    AnimatedVisibility(visible = item.isVisible) {
        Column {
            // Only EndToStart is allowed, so dragging towards the end does nothing; the
            // error-coloured box fills the space the row uncovers as it slides.
            SwipeToDismiss(
                state = dismissState,
                directions = setOf(DismissDirection.EndToStart),
                background = {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(MaterialTheme.colors.error)
                    )
                },
            ) {
                // The offset comes first so the nudge moves the background, click area and content
                // together; padding comes last so the background and click area include it.
                Row(
                    modifier = Modifier
                        .offset { IntOffset(nudge.value.roundToInt(), 0) }
                        .fillMaxWidth()
                        .background(
                            if (item.isSelected) MaterialTheme.colors.primary.copy(alpha = 0.12f)
                            else MaterialTheme.colors.surface
                        )
                        .combinedClickable(
                            onClick = { onClickMessage(item) },
                            onLongClick = { onEvent(item.longPressEvent) },
                        )
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Read rows paint the dot in the surface colour instead of dropping it, so
                    // titles stay aligned.
                    Box(
                        modifier = Modifier
                            .size(8.dp)
                            .background(
                                if (item.isRead) MaterialTheme.colors.surface else MaterialTheme.colors.primary,
                                CircleShape,
                            )
                    )
                    Spacer(Modifier.size(12.dp))
                    // Takes all the width left after the 8 dp dot and the 12 dp spacer, so a long
                    // title wraps to two lines and then ellipsizes.
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            text = item.title,
                            style = MaterialTheme.typography.body1,
                            fontWeight = if (item.isRead) FontWeight.Normal else FontWeight.Bold,
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis,
                        )
                        Text(
                            text = item.sentTime,
                            style = MaterialTheme.typography.caption,
                        )
                    }
                }
            }
            if (showDivider) {
                Divider()
            }
        }
    }
}
