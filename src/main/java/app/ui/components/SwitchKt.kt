/*
 * Material Switch that uses the theme's thumb colors. The alpha of the unchecked track depends on
 * whether the theme is light or dark.
 */
package app.ui.components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.SwitchColors
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import colortheme.getThemeColors

@Composable
fun Switch(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // A null onCheckedChange makes the Material switch non-interactive, so it only shows the
    // checked state.
    androidx.compose.material.Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        enabled = enabled,
        interactionSource = interactionSource,
        colors = getColors(),
    )
}

@Composable
private fun getColors(): SwitchColors = SwitchDefaults.colors(
    checkedThumbColor = getThemeColors().switchThumbChecked,
    uncheckedThumbColor = getThemeColors().switchThumbUnchecked,
    uncheckedTrackAlpha = when (getThemeColors().isLight) {
        // A light theme keeps the faint default alpha of 0.38, while a dark theme uses 0.80 so the
        // unchecked track stays visible.
        true -> 0.38F
        false -> 0.80F
    },
)
