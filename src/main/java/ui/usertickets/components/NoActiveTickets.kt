/*
 * Draws the empty-state card shown when there are no active tickets. It is a full-width box, 132
 * dp tall, clipped to a ticket shape. A dashed outline is traced along the path that TicketShape
 * builds for the box's current size, and the no-active-tickets text sits centred inside.
 */
package ui.usertickets.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import colortheme.getThemeColors
import publictransport.tickets.ui.TicketShape
import resources.StringRes

@Composable
internal fun NoActiveTickets() {
    val outlineColor = getThemeColors().outline
    Box(
        modifier = Modifier
            .height(132.dp)
            .fillMaxWidth()
            .graphicsLayer {
                // The layer clips the box's drawing and content to TicketShape, giving the card
                // its ticket outline instead of a plain rectangle.
                shape = TicketShape()
                clip = true
            }
            .drawBehind {
                // The path is rebuilt from the current draw size, so the outline follows any
                // change in width. The stroke is 2 dp wide, with a dash pattern of 10 px drawn and
                // then 10 px left empty.
                drawPath(
                    path = TicketShape.buildPath(size),
                    color = outlineColor,
                    style = Stroke(
                        width = 2.dp.toPx(),
                        pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f))
                    )
                )
            },
        contentAlignment = androidx.compose.ui.Alignment.Center
    ) {
        Text(
            text = stringResource(StringRes.no_active_tickets),
            style = MaterialTheme.typography.subtitle2,
            color = getThemeColors().text
        )
    }
}
