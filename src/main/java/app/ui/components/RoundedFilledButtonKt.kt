/*
 * Draws a floating action button, at least 116 by 36 dp, with centered text padded 26 dp on each
 * side. Its colors come from the theme and depend on whether it is enabled, and its elevation
 * stays at 2 dp when pressed.
 */
package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.FloatingActionButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import colortheme.getThemeColors

@Composable
fun RoundedFilledButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    // Enabled and disabled states swap between separate theme colors for the container and for the
    // content.
    val containerColor = if (enabled) getThemeColors().buttonContainer else getThemeColors().buttonContainerDisabled
    val contentColor = if (enabled) getThemeColors().buttonContent else getThemeColors().buttonContentDisabled
    // Taps can reach onClick two ways: the button's own handler, which checks enabled, and a
    // clickable modifier that is switched off when enabled is false. When disabled, neither path
    // calls onClick.
    FloatingActionButton(
        onClick = { if (enabled) onClick() },
        modifier = modifier
            .sizeIn(minWidth = 116.dp, minHeight = 36.dp)
            .clickable(
                enabled = enabled,
                role = Role.Button,
                onClick = onClick,
            ),
        backgroundColor = containerColor,
        contentColor = contentColor,
        elevation = FloatingActionButtonDefaults.elevation(defaultElevation = 2.dp, pressedElevation = 2.dp),
    ) {
        Box(
            modifier = Modifier
                .padding(start = 26.dp, end = 26.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(text)
        }
    }
}
