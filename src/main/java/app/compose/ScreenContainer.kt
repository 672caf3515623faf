/*
 * Wraps content in the app theme and a Surface filled with the theme's background color, passing
 * the caller's modifier to the Surface.
 */
package app.compose

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import colortheme.IokiTheme
import colortheme.getThemeColors

@Composable
fun ScreenContainer(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    IokiTheme {
        Surface(modifier = modifier, color = getThemeColors().background, content = content)
    }
}
