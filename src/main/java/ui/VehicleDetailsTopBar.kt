/*
 * Builds a header row with a title on the left and a tinted close icon right after it. Tapping the
 * icon calls onCloseButton.
 */
package ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.Image
import androidx.compose.ui.unit.dp
import colortheme.getThemeColors
import designsystem.R as DesignR
import resources.StringRes

@Composable
fun VehicleDetailsTopBar(title: String, onCloseButton: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = title,
            modifier = Modifier
                .padding(top = 4.dp)
                .weight(1f, fill = false),
            style = MaterialTheme.typography.titleLarge
        )
        Image(
            painter = painterResource(id = DesignR.drawable.ic_close),
            contentDescription = stringResource(StringRes.closeButton),
            modifier = Modifier
                .padding(8.dp)
                .clickable(onClick = onCloseButton),
            colorFilter = ColorFilter.tint(getThemeColors().iconPrimary)
        )
    }
}
