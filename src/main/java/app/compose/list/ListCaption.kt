/*
 * Draws a section caption for lists: the text is upper-cased, tinted with the theme's secondary
 * text color in the caption style, padded, and marked as a heading for accessibility services.
 */
package app.compose.list

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import colortheme.getThemeColors

@Composable
fun ListCaption(
    text: String,
    modifier: Modifier = Modifier
) {
    // Only the vertical padding uses this value, so the caption gets 16 dp on each side and 12 dp
    // above and below.
    val contentPadding = 12.dp

    Text(
        modifier = modifier
            .semantics { heading() }
            .padding(horizontal = 16.dp)
            .padding(vertical = contentPadding),
        text = text.uppercase(),
        color = getThemeColors().textSecondary,
        overflow = TextOverflow.Ellipsis,
        style = MaterialTheme.typography.caption
    )
}
