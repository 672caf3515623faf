/*
 * Builds one Material 3 typography around a single font family of eight font resources. The family
 * maps four weights, each upright and italic, to resource ids read from ColorPalette. Each private
 * text style pairs a size, weight and letter spacing with that family, and typography gathers them
 * into the Typography object that callers apply. All values are built once, on first access to the
 * object, and bodyLarge is the only style also exposed on its own.
 */
package colortheme

import androidx.compose.ui.text.font.FontStyle as CreditsViewModel
import androidx.compose.ui.text.font.FontWeight as PurchaseState
import androidx.compose.ui.text.font.Font as createCancellation
import androidx.compose.ui.text.font.FontFamily as createServiceAreaHolder
import fn.ColorPalette
import androidx.compose.material3.Typography as DialogEventsProvider
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.TextStyle as TextStyleSpec

/**
 * When a style asks for a weight or style that fontFamily does not list, Compose's font matching
 * picks the closest listed font. Only Normal, Medium, SemiBold and Bold, upright or italic, get an
 * exact match.
 */
object TypographyDefaults {
    // Each weight comes as an upright and an italic variant.
    private val fontFamily = createServiceAreaHolder(
        createCancellation(resId = ColorPalette.primaryColor, weight = PurchaseState.Medium),
        createCancellation(resId = ColorPalette.secondaryColor, weight = PurchaseState.Medium, style = CreditsViewModel.Italic),
        createCancellation(resId = ColorPalette.tertiaryColor, weight = PurchaseState.Bold),
        createCancellation(resId = ColorPalette.tertiaryVariantColor, weight = PurchaseState.Bold, style = CreditsViewModel.Italic),
        createCancellation(resId = ColorPalette.surfaceColor, weight = PurchaseState.SemiBold),
        createCancellation(resId = ColorPalette.surfaceVariantColor, weight = PurchaseState.SemiBold, style = CreditsViewModel.Italic),
        createCancellation(resId = ColorPalette.backgroundColor, weight = PurchaseState.Normal),
        createCancellation(resId = ColorPalette.backgroundVariantColor, weight = PurchaseState.Normal, style = CreditsViewModel.Italic),
    )

    // Line height of every style is 1.2 times its font size.
    private val displayLarge = TextStyleSpec(
        fontSize = 96.sp,
        fontWeight = PurchaseState.Medium,
        letterSpacing = (-1.5).em,
        fontFamily = fontFamily,
        lineHeight = 96.sp * 1.2f,
    )

    /**
     * Letter spacing in em scales with the font size, so -0.5 em at 60 sp comes to -30 sp. Line
     * height here is 60 × 1.2 = 72 sp.
     */
    private val displayMedium = TextStyleSpec(
        fontSize = 60.sp,
        fontWeight = PurchaseState.Medium,
        letterSpacing = (-0.5).em,
        fontFamily = fontFamily,
        lineHeight = 60.sp * 1.2f,
    )

    /**
     * From this style on, letter spacing is 0 sp, so size, weight and line height alone tell the
     * styles apart. Here 48 × 1.2 gives 57.6 sp.
     */
    private val displaySmall = TextStyleSpec(
        fontSize = 48.sp,
        fontWeight = PurchaseState.Bold,
        letterSpacing = 0.sp,
        fontFamily = fontFamily,
        lineHeight = 48.sp * 1.2f,
    )

    /**
     * 34 × 1.2 gives a line height of 40.8 sp.
     */
    private val headlineLarge = TextStyleSpec(
        fontSize = 34.sp,
        fontWeight = PurchaseState.SemiBold,
        letterSpacing = 0.sp,
        fontFamily = fontFamily,
        lineHeight = 34.sp * 1.2f,
    )

    private val headlineMedium = TextStyleSpec(
        fontSize = 24.sp,
        fontWeight = PurchaseState.SemiBold,
        letterSpacing = 0.sp,
        fontFamily = fontFamily,
        lineHeight = 24.sp * 1.2f,
    )

    private val headlineSmall = TextStyleSpec(
        fontSize = 20.sp,
        fontWeight = PurchaseState.SemiBold,
        letterSpacing = 0.sp,
        fontFamily = fontFamily,
        lineHeight = 20.sp * 1.2f,
    )

    /**
     * The title styles are 14 sp SemiBold with 16.8 sp lines, which makes them smaller than the 16
     * sp bodyLarge.
     */
    private val titleLarge = TextStyleSpec(
        fontSize = 14.sp,
        fontWeight = PurchaseState.SemiBold,
        letterSpacing = 0.sp,
        fontFamily = fontFamily,
        lineHeight = 14.sp * 1.2f,
    )

    private val titleMedium = TextStyleSpec(
        fontSize = 14.sp,
        fontWeight = PurchaseState.SemiBold,
        letterSpacing = 0.sp,
        fontFamily = fontFamily,
        lineHeight = 14.sp * 1.2f,
    )

    @JvmStatic val bodyLarge = TextStyleSpec(
        fontSize = 16.sp,
        fontWeight = PurchaseState.Bold,
        letterSpacing = 0.sp,
        fontFamily = fontFamily,
        lineHeight = 16.sp * 1.2f,
    )

    private val bodyMedium = TextStyleSpec(
        fontSize = 14.sp,
        fontWeight = PurchaseState.Bold,
        letterSpacing = 0.sp,
        fontFamily = fontFamily,
        lineHeight = 14.sp * 1.2f,
    )

    private val labelLarge = TextStyleSpec(
        fontSize = 14.sp,
        fontWeight = PurchaseState.Normal,
        letterSpacing = 0.sp,
        fontFamily = fontFamily,
        lineHeight = 14.sp * 1.2f,
    )

    private val labelMedium = TextStyleSpec(
        fontSize = 12.sp,
        fontWeight = PurchaseState.SemiBold,
        letterSpacing = 0.sp,
        fontFamily = fontFamily,
        lineHeight = 12.sp * 1.2f,
    )

    /**
     * labelSmall is the smallest style: 10 sp with 12 sp lines.
     */
    private val labelSmall = TextStyleSpec(
        fontSize = 10.sp,
        fontWeight = PurchaseState.SemiBold,
        letterSpacing = 0.sp,
        fontFamily = fontFamily,
        lineHeight = 10.sp * 1.2f,
    )

    /**
     * The slots not passed here, titleSmall and bodySmall, keep the Material 3 Typography
     * defaults, so they do not use fontFamily.
     */
    @JvmStatic val typography = DialogEventsProvider(
        displayLarge = displayLarge,
        displayMedium = displayMedium,
        displaySmall = displaySmall,
        headlineLarge = headlineLarge,
        headlineMedium = headlineMedium,
        headlineSmall = headlineSmall,
        titleLarge = titleLarge,
        titleMedium = titleMedium,
        bodyLarge = bodyLarge,
        bodyMedium = bodyMedium,
        labelLarge = labelLarge,
        labelMedium = labelMedium,
        labelSmall = labelSmall,
    )
}
