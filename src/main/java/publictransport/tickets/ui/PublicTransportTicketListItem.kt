/*
 * Draws one clickable ticket card. A Material Surface shaped by TicketShape holds a header row
 * with the ticket icon, the name and an optional label icon. Below it sits an indented column with
 * optional extra text, a description and a right-aligned subtitle. A disabled card is faded to 40%
 * opacity, gets no ripple and draws the diagonal stripe from TicketStripePainter behind the text.
 * The notched flag is passed straight to TicketShape.
 */
package publictransport.tickets.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import colortheme.appColors
import interaction.DisabledInteractionSource as NoRippleInteractionSource
import publictransport.tickets.R
import text.TextRef
import textref.compose.textRef

@Composable
@OptIn(ExperimentalMaterialApi::class)
fun PublicTransportTicketListItem(
    nameText: String,
    descriptionText: String,
    subtitle: TextRef?,
    modifier: Modifier = Modifier,
    notched: Boolean = true,
    enabled: Boolean = true,
    showRipple: Boolean = true,
    extraText: String? = null,
    labelRes: Int? = null,
    onClick: () -> Unit,
) {
    val shape = TicketShape(notched)
    val containerColor = appColors().surface
    // The source is remembered without keys, so the choice between a ripple source and
    // NoRippleInteractionSource is made from showRipple and enabled at first composition only.
    val interactionSource: MutableInteractionSource =
        remember {
            if (showRipple && enabled) MutableInteractionSource() else NoRippleInteractionSource()
        }
    Surface(
        onClick = onClick,
        modifier = modifier.height(IntrinsicSize.Min).alpha(if (enabled) 1f else 0.4f),
        enabled = enabled,
        shape = shape,
        color = containerColor,
        interactionSource = interactionSource,
    ) {
        // The stripe is emitted before the Column, so it is drawn underneath the text.
        if (!enabled) {
            PastTicketStripe()
        }
        Column(
            modifier =
            Modifier
                .fillMaxWidth(),
        ) {
            Spacer(modifier = Modifier.height(8.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                Spacer(modifier = Modifier.width(8.dp))
                Icon(
                    painter = painterResource(R.drawable.ic_ticket),
                    contentDescription = null,
                )
                Spacer(modifier = Modifier.width(16.dp))
                // Weight 1f lets the name take all the width left after the icons and spacers,
                // which pushes the label icon to the right end. Long names are cut to two lines
                // with an ellipsis.
                Text(
                    text = nameText,
                    modifier = Modifier.weight(1f),
                    color = appColors().onSurface,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = MaterialTheme.typography.subtitle1,
                )
                labelRes?.let {
                    Icon(
                        painter = painterResource(it),
                        contentDescription = null,
                        tint = appColors().secondary,
                    )
                }
                Spacer(modifier = Modifier.width(24.dp))
            }
            // The 48dp start padding equals the 8dp and 16dp spacers plus a 24dp-wide icon, so
            // these lines sit under the name when the icon is that wide. The 24dp end padding
            // matches the header's trailing spacer.
            Column(
                modifier =
                Modifier.padding(
                    start = 48.dp,
                    end = 24.dp,
                )
            ) {
                Spacer(modifier = Modifier.height(8.dp))
                extraText?.let {
                    Text(
                        text = it,
                        color = appColors().onSurface,
                        style = MaterialTheme.typography.subtitle2,
                    )
                }
                // An empty or whitespace-only description is skipped together with its 8dp gap.
                if (descriptionText.isNotBlank()) {
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = descriptionText,
                        color = appColors().onSurfaceVariant,
                        style = MaterialTheme.typography.body2,
                    )
                }
                // fillMaxWidth is what lets TextAlign.End push the subtitle to the right edge of
                // the indented column.
                subtitle?.let {
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = it.textRef(),
                        modifier = Modifier.fillMaxWidth(),
                        color = appColors().onSurface,
                        textAlign = TextAlign.End,
                        style = MaterialTheme.typography.caption,
                    )
                }
                // An item with only a name ends with 8 + 12 = 20dp below the header row.
                Spacer(modifier = Modifier.height(12.dp))
            }
        }
    }
}

/**
 * The Canvas fills the whole Surface, so TicketStripePainter receives the card's size. Only the
 * height affects the stripe.
 */
@Composable
private fun PastTicketStripe() {
    Canvas(modifier = Modifier.fillMaxSize(), onDraw = TicketStripePainter)
}
