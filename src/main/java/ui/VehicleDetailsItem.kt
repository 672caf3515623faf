/*
 * Renders one detail row: a theme-tinted icon, a fixed 32dp gap, then a column with a title and an
 * optional secondary subtitle. The caller can supply one spoken description for the whole row,
 * while the icon itself stays decorative.
 */
package ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import androidx.annotation.DrawableRes
import colortheme.getThemeColors

@Composable
fun VehicleDetailsItem(
    title: String,
    @DrawableRes icon: Int,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    contentDescription: String? = null,
) {
    Row(
        modifier = modifier.semantics(mergeDescendants = false) {
            this.contentDescription = contentDescription.orEmpty()
        },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painterResource(icon),
            contentDescription = null,
            tint = getThemeColors().icon,
        )
        Spacer(modifier = Modifier.width(32.dp))
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = title,
                style = MaterialTheme.typography.titleMedium,
            )
            // The 8dp spacer and the secondary text appear whenever subtitle is non-null, so an
            // empty string still adds them.
            subtitle?.let {
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = subtitle,
                    color = getThemeColors().textSecondary,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}
