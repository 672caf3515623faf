/*
 * Wraps Compose content in the app theme: it resolves the palette for the dark flag and makes the
 * status bar transparent, with icon contrast matched to the theme. It then publishes the palette
 * through a static composition local and as the MaterialTheme colors. Code inside the tree reads
 * it with getThemeColors or one of its aliases, and outside any IokiTheme these return the
 * fallback palette.
 */
package colortheme

import android.app.Activity
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat

/**
 * @param darkTheme the current theme state (dark or light; defaults to the system setting).
 */
@Composable
fun IokiTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    val colors = iokiColors(darkTheme)
    val view = LocalView.current

    // Runs after every successful composition and requires the view's context to be an Activity
    // itself, since the cast throws otherwise; light status bar icons mean dark glyphs, used for a
    // light theme.
    SideEffect {
        val window = (view.context as Activity).window
        WindowCompat.getInsetsController(window, view).apply {
            window.statusBarColor = Color.Transparent.toArgb()
            isAppearanceLightStatusBars = !darkTheme
        }
    }

    CompositionLocalProvider(ThemeColorsLocal provides colors) {
        MaterialTheme(
            colors = colors.material,
            typography = typography,
            content = content,
        )
    }
}

/**
 * A static local makes every reader below the provider recompose when the palette changes, rather
 * than tracking individual reads.
 */
private val ThemeColorsLocal = staticCompositionLocalOf { getDefaultColors() }

/**
 * The themeColors property needs its own JVM name because its getter would otherwise compile to
 * getThemeColors, the same JVM signature as this function.
 */
@Composable
@ReadOnlyComposable
fun getThemeColors(): WhiteLabelColors = ThemeColorsLocal.current

// Other names the callers use for getThemeColors.
val themeColors: WhiteLabelColors @Composable @ReadOnlyComposable @JvmName("themeColorsValue") get() = getThemeColors()
@Composable @ReadOnlyComposable fun themeColors(): WhiteLabelColors = getThemeColors()
val appColors: WhiteLabelColors @Composable @ReadOnlyComposable get() = getThemeColors()
@Composable @ReadOnlyComposable fun appColors(): WhiteLabelColors = getThemeColors()
