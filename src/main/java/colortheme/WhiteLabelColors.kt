/*
 * Wraps a Material 2 Colors scheme and twenty more colour values into one theme object that
 * screens read by role name. Material 3 roles such as tertiary, outline and surface variant are
 * derived from the Material 2 colours by private extensions at the end of the file. Many further
 * properties are plain aliases that forward to those getters or to constructor values, so changing
 * one source colour moves every alias built on it. Equality, hashing and the string form are
 * written out by hand over all twenty constructor values, private ones included.
 */
package colortheme

import androidx.compose.ui.graphics.Color as ColorUtils
import androidx.compose.material.Colors as MaterialScheme

/**
 * Every constructor value is a val fixed at construction, and each getter below reads it on every
 * access, so no getter holds a stale copy.
 */
class WhiteLabelColors(
    val material: MaterialScheme,

    private val tertiary: ColorUtils,

    private val onTertiary: ColorUtils,

    val onBackgroundWeak: ColorUtils,

    val onBackgroundDisabled: ColorUtils,

    val onBackgroundPrimary: ColorUtils,

    private val onBackgroundSecondary: ColorUtils,

    val onSurfaceWeak: ColorUtils,

    val onSurfaceDisabled: ColorUtils,

    val onSurfacePrimary: ColorUtils,

    val onSurfaceSecondary: ColorUtils,

    private val rideStart: ColorUtils,

    private val rideEnd: ColorUtils,

    private val onRideStart: ColorUtils,

    private val onRideEnd: ColorUtils,

    val switchCheckedThumb: ColorUtils,

    val switchUncheckedThumb: ColorUtils,

    val buttonTextDisabled: ColorUtils,

    val floatingActionButton: ColorUtils,

    val disabled: ColorUtils,
) {
    /**
     * The getters written with parentheses go through the private extensions at the end of the
     * file. The others read Colors members directly.
     */
    val materialPrimary: ColorUtils
        get() = material.primary

    val materialOnPrimary: ColorUtils
        get() = material.onPrimary

    val materialSecondary: ColorUtils
        get() = material.secondary

    /**
     * This resolves to the private extension below and so returns material.secondaryVariant. The
     * private tertiary constructor value is not read here.
     */
    val materialTertiary: ColorUtils
        get() = material.tertiary()

    val materialBackground: ColorUtils
        get() = material.background

    /**
     * Returns the same colour as materialSurface, because the extension returns material.surface.
     */
    val materialSurfaceVariant: ColorUtils
        get() = material.surfaceVariant()

    val materialError: ColorUtils
        get() = material.error

    /**
     * Keeps onSurface's RGB and sets its alpha to 0.12. For example, opaque black onSurface
     * becomes black at 12 percent opacity.
     */
    val materialOutline: ColorUtils
        get() = material.outline()

    /**
     * Returns material.onSurface unchanged.
     */
    val materialInverse: ColorUtils
        get() = material.inverse()

    /**
     * True exactly when material.isLight is false.
     */
    val isDark: Boolean
        get() = material.isDark()

    val materialSurface: ColorUtils
        get() = material.surface()

    // Other names the callers use for the colours above.
    val isLight: Boolean get() = !isDark
    val primary: ColorUtils get() = materialPrimary
    val onPrimary: ColorUtils get() = materialOnPrimary
    val secondary: ColorUtils get() = materialSecondary
    val background: ColorUtils get() = materialBackground
    val surface: ColorUtils get() = materialSurface
    val outline: ColorUtils get() = materialOutline
    /**
     * onSurface maps to the constructor's onSurfacePrimary, not to material.onSurface, so the two
     * can hold different colours.
     */
    val onSurface: ColorUtils get() = onSurfacePrimary
    val onSurfaceVariant: ColorUtils get() = onSurfaceSecondary
    /**
     * text, title, textPrimary and primaryText are four names for onBackgroundPrimary. Changing
     * that one constructor value changes all four.
     */
    val text: ColorUtils get() = onBackgroundPrimary
    val title: ColorUtils get() = onBackgroundPrimary
    val textPrimary: ColorUtils get() = onBackgroundPrimary
    val primaryText: ColorUtils get() = onBackgroundPrimary
    val textSecondary: ColorUtils get() = onBackgroundSecondary
    val sectionTitle: ColorUtils get() = onBackgroundSecondary
    val link: ColorUtils get() = materialPrimary
    val textButtonContent: ColorUtils get() = materialPrimary
    val icon: ColorUtils get() = onSurfacePrimary
    val iconPrimary: ColorUtils get() = onSurfacePrimary
    val iconTint: ColorUtils get() = onSurfacePrimary
    val iconSecondary: ColorUtils get() = onSurfaceSecondary
    val cardBackground: ColorUtils get() = materialSurface
    val cardContent: ColorUtils get() = onSurfacePrimary
    /**
     * The app bar and enabled buttons share materialPrimary and materialOnPrimary. Disabled
     * buttons use the separate disabled and buttonTextDisabled values instead.
     */
    val appBarBackground: ColorUtils get() = materialPrimary
    val appBarContent: ColorUtils get() = materialOnPrimary
    val buttonContainer: ColorUtils get() = materialPrimary
    val buttonContent: ColorUtils get() = materialOnPrimary
    val buttonContainerDisabled: ColorUtils get() = disabled
    val buttonContentDisabled: ColorUtils get() = buttonTextDisabled
    val switchThumbChecked: ColorUtils get() = switchCheckedThumb
    val switchThumbUnchecked: ColorUtils get() = switchUncheckedThumb
    val accent: ColorUtils get() = floatingActionButton
    val accentHighlight: ColorUtils get() = materialSecondary
    val shimmerColor: ColorUtils get() = onSurfaceWeak
    /**
     * Kotlin allows a function and a property with the same name. These functions only return the
     * properties above.
     */
    fun appBarBackground(): ColorUtils = appBarBackground
    fun appBarContent(): ColorUtils = appBarContent

    /**
     * Compares every constructor value, private ones too. Two instances whose public colours match
     * but whose ride or tertiary values differ are therefore unequal. The fields checked here must
     * stay the same as those hashed in hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WhiteLabelColors) return false

        if (material != other.material) return false
        if (tertiary != other.tertiary) return false
        if (onTertiary != other.onTertiary) return false
        if (onBackgroundWeak != other.onBackgroundWeak) return false
        if (onBackgroundDisabled != other.onBackgroundDisabled) return false
        if (onBackgroundPrimary != other.onBackgroundPrimary) return false
        if (onBackgroundSecondary != other.onBackgroundSecondary) return false
        if (onSurfaceWeak != other.onSurfaceWeak) return false
        if (onSurfaceDisabled != other.onSurfaceDisabled) return false
        if (onSurfacePrimary != other.onSurfacePrimary) return false
        if (onSurfaceSecondary != other.onSurfaceSecondary) return false
        if (rideStart != other.rideStart) return false
        if (rideEnd != other.rideEnd) return false
        if (onRideStart != other.onRideStart) return false
        if (onRideEnd != other.onRideEnd) return false
        if (switchCheckedThumb != other.switchCheckedThumb) return false
        if (switchUncheckedThumb != other.switchUncheckedThumb) return false
        if (buttonTextDisabled != other.buttonTextDisabled) return false
        if (floatingActionButton != other.floatingActionButton) return false
        if (disabled != other.disabled) return false

        return true
    }

    /**
     * Combines the same twenty values in the same order as equals, using the usual multiply-by-31
     * step. Int overflow wraps silently, which does not affect hashing.
     */
    override fun hashCode(): Int {
        var result = material.hashCode()
        result = 31 * result + tertiary.hashCode()
        result = 31 * result + onTertiary.hashCode()
        result = 31 * result + onBackgroundWeak.hashCode()
        result = 31 * result + onBackgroundDisabled.hashCode()
        result = 31 * result + onBackgroundPrimary.hashCode()
        result = 31 * result + onBackgroundSecondary.hashCode()
        result = 31 * result + onSurfaceWeak.hashCode()
        result = 31 * result + onSurfaceDisabled.hashCode()
        result = 31 * result + onSurfacePrimary.hashCode()
        result = 31 * result + onSurfaceSecondary.hashCode()
        result = 31 * result + rideStart.hashCode()
        result = 31 * result + rideEnd.hashCode()
        result = 31 * result + onRideStart.hashCode()
        result = 31 * result + onRideEnd.hashCode()
        result = 31 * result + switchCheckedThumb.hashCode()
        result = 31 * result + switchUncheckedThumb.hashCode()
        result = 31 * result + buttonTextDisabled.hashCode()
        result = 31 * result + floatingActionButton.hashCode()
        result = 31 * result + disabled.hashCode()
        return result
    }

    /**
     * Prints every constructor value, including the private ones, so the output shows the full
     * theme.
     */
    override fun toString() =
        "WhiteLabelColors(" +
            "material=$material, " +
            "tertiary=$tertiary, " +
            "onTertiary=$onTertiary, " +
            "onBackgroundWeak=$onBackgroundWeak, " +
            "onBackgroundDisabled=$onBackgroundDisabled, " +
            "onBackgroundPrimary=$onBackgroundPrimary, " +
            "onBackgroundSecondary=$onBackgroundSecondary, " +
            "onSurfaceWeak=$onSurfaceWeak, " +
            "onSurfaceDisabled=$onSurfaceDisabled, " +
            "onSurfacePrimary=$onSurfacePrimary, " +
            "onSurfaceSecondary=$onSurfaceSecondary, " +
            "rideStart=$rideStart, " +
            "rideEnd=$rideEnd, " +
            "onRideStart=$onRideStart, " +
            "onRideEnd=$onRideEnd, " +
            "switchCheckedThumb=$switchCheckedThumb, " +
            "switchUncheckedThumb=$switchUncheckedThumb, " +
            "buttonTextDisabled=$buttonTextDisabled, " +
            "floatingActionButton=$floatingActionButton, " +
            "disabled=$disabled" +
            ")"
}

// Material 3 roles read from the Material 2 colours.
private fun MaterialScheme.tertiary(): ColorUtils = secondaryVariant
/**
 * Material 2 Colors has no surface variant role, so this returns surface itself.
 */
private fun MaterialScheme.surfaceVariant(): ColorUtils = surface
private fun MaterialScheme.outline(): ColorUtils = onSurface.copy(alpha = 0.12f)
private fun MaterialScheme.inverse(): ColorUtils = onSurface
private fun MaterialScheme.isDark(): Boolean = !isLight
/**
 * Inside this extension, surface names the Colors member property, not this function, so it
 * returns material.surface and does not recurse.
 */
private fun MaterialScheme.surface(): ColorUtils = surface
