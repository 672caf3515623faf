/*
 * Draws the empty state for when there are no messages: a large decorative mail icon above a
 * centered line of text. The column is centered horizontally and pushed down from the top.
 */
package messagecenter.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import colortheme.getThemeColors
import texts.R

@Composable
fun NoMessagesContent(
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The fraction applies to the column's maximum height, so with 800 dp available the icon
        // starts 160 dp down. The caller's modifier sets that height.
        Spacer(modifier = Modifier.fillMaxHeight(0.2f))
        // requiredHeight keeps the icon at 90 dp even when the incoming constraints are tighter or
        // looser.
        Icon(
            imageVector = Icons.Default.Email,
            contentDescription = null,
            modifier = Modifier.requiredHeight(90.dp),
            tint = getThemeColors().iconSecondary
        )
        Spacer(modifier = Modifier.height(48.dp))
        Text(
            text = stringResource(R.string.no_messages),
            style = MaterialTheme.typography.body1,
            textAlign = TextAlign.Center
        )
    }
}
