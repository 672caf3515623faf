package app.systembars

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance

public interface SystemBarsStyle {
    /**
     * lightContent defaults to true above 0.5 luminance. For example, white (1.0) gives true and
     * black (0.0) gives false.
     */
    public fun setNavigationBarColor(
        color: Color,
        lightContent: Boolean = color.luminance() > 0.5f,
        contrastEnforced: Boolean = true,
        /**
         * A function that transforms the [Color] applied to the bar based on the concrete
         * implementation and desired [lightContent].
         */
        transformColorForLightContent : (Color) -> Color = IdentityColorTransform.defaultTransform()
    )

    /**
     * Same light-content default as the navigation bar, but there is no contrast enforcement
     * option.
     */
    public fun setStatusBarColor(
        color: Color,
        lightContent: Boolean = color.luminance() > 0.5f,
        /**
         * A function that transforms the [Color] applied to the bar based on the concrete
         * implementation and desired [lightContent].
         */
        transformColorForLightContent : (Color) -> Color = IdentityColorTransform.defaultTransform()
    )


}
