/*
 * Compose version of Resources.getQuantityString: it picks the plural form for quantity and fills
 * in formatArgs.
 */
package app.ui.components

import androidx.annotation.PluralsRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext

@Composable
fun pluralResource(
    @PluralsRes id: Int,
    quantity: Int,
    vararg formatArgs: Any = emptyArray(),
): String {
    // Reading the configuration makes this recompose when it changes.
    LocalConfiguration.current
    return LocalContext.current.resources.getQuantityString(
        id,
        quantity,
        *formatArgs
    )
}
