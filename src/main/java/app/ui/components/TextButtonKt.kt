/*
 * Two wrappers around Material TextButton. The plain one sets the theme's textButtonContent color
 * and gives its label the Button role. The dialog variant keeps Material's default colors and adds
 * no semantics.
 */
package app.ui.components

import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import colortheme.getThemeColors

@Composable
fun TextButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    androidx.compose.material.TextButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = ButtonDefaults.textButtonColors(
            contentColor = getThemeColors().textButtonContent,
        ),
    ) {
        Text(
            text = text,
            modifier = Modifier.semantics {
                // This sets the Button role on the label text itself, as well as on the
                // surrounding button.
                role = Role.Button
            },
        )
    }
}

@Composable
fun TextButtonInDialog(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    // Uses default textButtonColors, so the content color follows MaterialTheme rather than
    // getThemeColors.
    androidx.compose.material.TextButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
    ) {
        Text(text = text)
    }
}
