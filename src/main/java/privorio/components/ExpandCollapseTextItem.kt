/*
 * Renders a full-width text button with 8 dp of top padding; its label switches between the
 * expanded and collapsed strings, and the click is passed straight to the caller.
 */
package privorio.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.TextButton
import resources.StringRes

@Composable
fun ExpandCollapseTextItem(
    expanded: Boolean,
    onClick: () -> Unit,
) {
    TextButton(
        text = stringResource(if (expanded) StringRes.expandedLabel else StringRes.collapsedLabel),
        modifier =
        Modifier
            .fillMaxWidth()
            .padding(top = 8.dp),
        onClick = onClick,
    )
}
