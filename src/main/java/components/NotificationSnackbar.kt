/*
 * Lays out the card as one Row whose modifier chain sets the margin, the rounded colour
 * background, optional click handling and inner padding in that order, then places the icon, the
 * title and message column and the close button side by side.
 */
package components

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * A notification shown in a snackbar: severity icon, title and message on the severity colour,
 * and a close button. With onAction, tapping the notification runs it.
 */
@Composable
fun NotificationSnackbar(
    title: String,
    message: String,
    onDismiss: () -> Unit,
    onAction: (() -> Unit)?,
    @DrawableRes icon: Int,
    @ColorRes style: Int,
) {
    // A null onAction leaves an empty modifier, so the card gets no click handling or ripple at
    // all.
    val clickModifier = if (onAction != null) Modifier.clickable { onAction() } else Modifier
    // Padding before background leaves an 8 dp uncoloured margin; clickable after background
    // limits taps to the coloured card, and the 12 dp padding after it stays inside the tap area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp)
            .background(colorResource(style), RoundedCornerShape(8.dp))
            .then(clickModifier)
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null contentDescription keeps this icon out of accessibility services.
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
        )
        // Weight 1f gives the text all the width the icon and close button leave, so long text
        // wraps instead of pushing the button out.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 12.dp),
        ) {
            Text(text = title, style = MaterialTheme.typography.body1, fontWeight = FontWeight.Bold)
            Text(text = message, style = MaterialTheme.typography.body2)
        }
        // The button consumes its own taps, so closing does not also run onAction.
        IconButton(onClick = onDismiss) {
            Icon(imageVector = Icons.Filled.Close, contentDescription = null)
        }
    }
}
