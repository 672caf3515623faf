/*
 * Draws the message-center body for a user who has opted out, as a horizontally centred column. It
 * places a tinted notification icon and a centred explanatory text near the top, then a text
 * button at the bottom. Tapping the button calls the caller's callback, and the caller's enabled
 * flag controls whether the button responds.
 */
package messagecenter.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import colortheme.getThemeColors
import app.ui.components.TextButton
import resources.StringRes

@Composable
fun OptedOutContent(
    enabled: Boolean,
    modifier: Modifier = Modifier,
    onClickEnableMarketingFeatures: () -> Unit
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Leaves 20% of the column's available height empty above the icon, which pushes the icon
        // down from the top.
        Spacer(Modifier.fillMaxHeight(0.2f))
        Icon(
            imageVector = Icons.Default.Notifications,
            contentDescription = null,
            Modifier.size(90.dp),
            tint = getThemeColors().accentHighlight
        )
        Spacer(Modifier.height(48.dp))
        Text(
            stringResource(StringRes.message_center_empty_optedOut_text),
            style = MaterialTheme.typography.h6,
            textAlign = TextAlign.Center
        )
        // The weighted spacer takes all leftover height, which pins the button to the bottom of
        // the column.
        Spacer(Modifier.weight(1f))
        app.ui.components.TextButton(
            stringResource(StringRes.message_center_empty_optedOut_action),
            enabled = enabled,
            onClick = onClickEnableMarketingFeatures
        )
    }
}
