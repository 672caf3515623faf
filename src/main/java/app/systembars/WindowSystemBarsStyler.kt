/*
 * Applies colors and a light or dark icon appearance to a window's status and navigation bars. The
 * insets controller is derived once from the window and view; with no window, every call does
 * nothing. Each color setter first sets the appearance flag, then reads it back from the
 * controller. If light content was requested but the flag did not take effect, the color goes
 * through the caller's transform before being written to the window.
 */
package app.systembars

import android.os.Build
import android.view.View
import android.view.Window
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

public class WindowSystemBarsStyler(
    private val view: View,
    private val window: Window?
) : SystemBarsStyle {

    private val windowController: WindowInsetsControllerCompat? = window?.let {
        WindowCompat.getInsetsController(it, view)
    }

    override fun setNavigationBarColor(
        color: Color,
        lightContent: Boolean,
        contrastEnforced: Boolean,
        transformColorForLightContent: (Color) -> Color
    ) {
        setNavigationBarLightAppearance(lightContent)
        setNavigationBarContrastEnforced(contrastEnforced)

        // Light content was requested but could not be applied, so the color is adjusted instead
        window?.navigationBarColor = color.let { color0 ->
            if (lightContent && windowController?.isAppearanceLightNavigationBars != true)
                // Reading the flag after setting it above is what detects a platform that ignored
                // the request. A null controller also takes the transform path.
                transformColorForLightContent(color0)
            else color0
        }.toArgb()
    }

    override fun setStatusBarColor(
        color: Color,
        lightContent: Boolean,
        transformColorForLightContent: (Color) -> Color
    ) {
        setStatusBarLightAppearance(lightContent)

        // Light content was requested but could not be applied, so the color is adjusted instead
        window?.statusBarColor = color.let { color0 ->
            if (lightContent && windowController?.isAppearanceLightStatusBars != true) transformColorForLightContent(
                color0
            )
            else color0
        }.toArgb()
    }

    public fun setNavigationBarContrastEnforced(
        shouldEnableContrastEnforcement: Boolean
    ) {
        // Contrast enforcement exists only from API 29 (Q); on older versions the requested value
        // is silently ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window?.isNavigationBarContrastEnforced = shouldEnableContrastEnforcement
        }
    }

    public fun setNavigationBarLightAppearance(
        shouldEnableLightNavigationBars: Boolean
    ) {
        windowController?.isAppearanceLightNavigationBars = shouldEnableLightNavigationBars
    }

    public fun setStatusBarLightAppearance(
        shouldEnableLightStatusBars: Boolean
    ) {
        windowController?.isAppearanceLightStatusBars = shouldEnableLightStatusBars
    }
}
