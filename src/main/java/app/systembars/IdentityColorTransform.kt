package app.systembars

import androidx.compose.ui.graphics.Color

internal object IdentityColorTransform {

    /**
     * Leaves the color as it is.
     */
    fun defaultTransform(): (Color) -> Color = { it }
}
