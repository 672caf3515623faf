/*
 * Draws a Material floating action button in one of two looks chosen by emphasized: the accent
 * color with the given elevation and a live interaction source, or the disabled color with a flat
 * elevation and a DisabledInteractionSource. onClick is passed on in both cases.
 */
package app.ui.components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.FloatingActionButtonDefaults
import androidx.compose.material.FloatingActionButtonElevation
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import interaction.DisabledInteractionSource
import colortheme.appColors

@Composable
internal fun FloatingActionButton(
    onClick: () -> Unit,
    emphasized: Boolean,
    modifier: Modifier = Modifier,
    shape: Shape = MaterialTheme.shapes.small.copy(CornerSize(percent = 50)),
    elevation: FloatingActionButtonElevation = FloatingActionButtonDefaults.elevation(),
    content: @Composable () -> Unit,
) {
    // Both sources are remembered, so they persist across recompositions and toggling emphasized
    // reuses the same two instances rather than creating new ones.
    val interactionSource = remember { MutableInteractionSource() }
    val disabledInteractionSource = remember { DisabledInteractionSource() }
    // A non-emphasized button stays clickable but is drawn flat.
    val flatElevation = FloatingActionButtonDefaults.elevation(
        defaultElevation = 1.dp,
        pressedElevation = 1.dp,
        hoveredElevation = 1.dp,
        focusedElevation = 1.dp,
    )
    val buttonInteractionSource = if (emphasized) {
        interactionSource
    } else {
        disabledInteractionSource
    }
    val backgroundColor = if (emphasized) {
        appColors.accent
    } else {
        appColors.disabled
    }
    androidx.compose.material.FloatingActionButton(
        onClick = onClick,
        modifier = modifier,
        interactionSource = buttonInteractionSource,
        shape = shape,
        backgroundColor = backgroundColor,
        elevation = if (emphasized) {
            // The caller's elevation is used only here; a non-emphasized button ignores it and
            // takes the fixed 1.dp set.
            elevation
        } else {
            flatElevation
        },
        content = content,
    )
}
