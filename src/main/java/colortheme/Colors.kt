/*
 * Builds the app's color palette for Compose in two ways: a fixed fallback made from Material
 * light defaults, and a palette read from color resources. For the resource palette, iokiColors
 * first calls createDarkModeAwareContext to get a context whose night mode is forced to the
 * requested theme. It then resolves every color id through that context, so the same ids give the
 * day or night variant. getDefaultColors hands out the fallback, which IokiTheme uses as the
 * default value of its composition local.
 */
package colortheme

import android.content.Context
import android.content.res.Configuration
import androidx.compose.material.Colors as MaterialColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import design.Colors

/**
 * Built without any Context, so it can exist before composition; apart from the grays and black,
 * every slot is taken from a default lightColors() palette and tertiary is left Unspecified.
 */
private val defaultColors =
    WhiteLabelColors(
        material = lightColors(),
        tertiary = Color.Unspecified,
        onTertiary = Color.Black,
        onBackgroundWeak = Color.DarkGray,
        onBackgroundDisabled = Color.Gray,
        onBackgroundPrimary = lightColors().primary,
        onBackgroundSecondary = lightColors().secondary,
        onSurfaceWeak = Color.DarkGray,
        onSurfaceDisabled = Color.Gray,
        onSurfacePrimary = lightColors().primary,
        onSurfaceSecondary = lightColors().secondary,
        rideStart = lightColors().primary,
        rideEnd = lightColors().onSurface,
        onRideStart = lightColors().secondary,
        onRideEnd = lightColors().surface,
        switchCheckedThumb = lightColors().secondary,
        switchUncheckedThumb = Color.DarkGray,
        buttonTextDisabled = lightColors().onSurface,
        floatingActionButton = lightColors().onSurface,
        disabled = Color.Gray,
    )

/**
 * The Configuration is copied from the current one so that changing uiMode never alters the
 * ambient LocalConfiguration object.
 */
@Suppress("ModifierRequired")
@Composable
private fun createDarkModeAwareContext(isDarkModeEnabled: Boolean): Context? {
    val configuration = Configuration(LocalConfiguration.current)
    // Replace only the night-mode bits so resources resolve for the requested theme
    configuration.uiMode = configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv() or
        if (isDarkModeEnabled) {
            Configuration.UI_MODE_NIGHT_YES
        } else {
            Configuration.UI_MODE_NIGHT_NO
        }

    return LocalContext.current.createConfigurationContext(configuration)
}

/**
 * Returns the same shared instance on every call.
 */
fun getDefaultColors() = defaultColors

/**
 * primaryVariant and secondaryVariant reuse the primary and secondary resources, and isLight is
 * simply the inverse of the flag; getColor throws Resources.NotFoundException for any id the
 * resources lack.
 */
@Composable
fun iokiColors(isDarkModeEnabled: Boolean): WhiteLabelColors {
    val context = createDarkModeAwareContext(isDarkModeEnabled) ?: LocalContext.current

    return WhiteLabelColors(
        material = MaterialColors(
            primary = Color(context.getColor(Colors.primary)),
            primaryVariant = Color(context.getColor(Colors.primary)),
            secondary = Color(context.getColor(Colors.secondary)),
            onSecondary = Color(context.getColor(Colors.on_secondary)),
            secondaryVariant = Color(context.getColor(Colors.secondary)),
            background = Color(context.getColor(Colors.background)),
            surface = Color(context.getColor(Colors.surface)),
            error = Color(context.getColor(Colors.error)),
            onPrimary = Color(context.getColor(Colors.on_primary)),
            onBackground = Color(context.getColor(Colors.on_background)),
            onSurface = Color(context.getColor(Colors.on_surface)),
            onError = Color(context.getColor(Colors.on_error)),
            isLight = !isDarkModeEnabled,
        ),
        tertiary = Color(context.getColor(Colors.tertiary)),
        onTertiary = Color(context.getColor(Colors.on_tertiary)),
        onBackgroundWeak = Color(context.getColor(Colors.on_background_weak)),
        onBackgroundDisabled = Color(context.getColor(Colors.on_background_disabled)),
        onBackgroundPrimary = Color(context.getColor(Colors.on_background_primary)),
        onBackgroundSecondary = Color(context.getColor(Colors.on_background_secondary)),
        onSurfaceWeak = Color(context.getColor(Colors.on_surface_weak)),
        onSurfaceDisabled = Color(context.getColor(Colors.on_surface_disabled)),
        onSurfacePrimary = Color(context.getColor(Colors.on_surface_primary)),
        onSurfaceSecondary = Color(context.getColor(Colors.on_surface_secondary)),
        rideStart = Color(context.getColor(Colors.ride_start)),
        rideEnd = Color(context.getColor(Colors.ride_end)),
        onRideStart = Color(context.getColor(Colors.on_ride_start)),
        onRideEnd = Color(context.getColor(Colors.on_ride_end)),
        switchCheckedThumb = Color(context.getColor(Colors.switch_checked_thumb)),
        switchUncheckedThumb = Color(context.getColor(Colors.switch_unchecked_thumb)),
        buttonTextDisabled = Color(context.getColor(Colors.button_text_disabled)),
        floatingActionButton = Color(context.getColor(Colors.floating_action_button)),
        disabled = Color(context.getColor(Colors.disabled)),
    )
}
