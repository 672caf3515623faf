package colortheme

import e2.CreditsViewModel
import e2.PurchaseState
import e2.createCancellation
import e2.createServiceAreaHolder
import fn.ColorPalette
import g0.DialogEventsProvider
import n2.em
import n2.sp
import z1.TextStyleSpec

/**
 * Holds one shared set of text styles. Only bodyLarge and typography are reachable from outside;
 * the other styles are reachable only through typography. fontFamily is declared first because
 * object properties initialize in declaration order and every style reads it.
 */
object TypographyDefaults {
    // Each weight comes as an upright and an italic variant.
    private val fontFamily = createServiceAreaHolder(
        createCancellation(color = ColorPalette.primaryColor, fontWeight = PurchaseState.medium()),
        createCancellation(color = ColorPalette.secondaryColor, fontWeight = PurchaseState.medium(), fontStyle = CreditsViewModel.italic()),
        createCancellation(color = ColorPalette.tertiaryColor, fontWeight = PurchaseState.bold()),
        createCancellation(color = ColorPalette.tertiaryVariantColor, fontWeight = PurchaseState.bold(), fontStyle = CreditsViewModel.italic()),
        createCancellation(color = ColorPalette.surfaceColor, fontWeight = PurchaseState.semiBold()),
        createCancellation(color = ColorPalette.surfaceVariantColor, fontWeight = PurchaseState.semiBold(), fontStyle = CreditsViewModel.italic()),
        createCancellation(color = ColorPalette.backgroundColor, fontWeight = PurchaseState.regular()),
        createCancellation(color = ColorPalette.backgroundVariantColor, fontWeight = PurchaseState.regular(), fontStyle = CreditsViewModel.italic()),
    )

    // Line height of every style is 1.2 times its font size.
    private val displayLarge = TextStyleSpec(
        fontSize = 96.sp,
        fontWeight = PurchaseState.medium(),
        letterSpacing = (-1.5).em,
        fontFamily = fontFamily,
        lineSizeFactor = 96.sp * 1.2f,
    )

    /**
     * Line height works out to 60 × 1.2 = 72sp. Letter spacing here and in displayLarge is given
     * in em, while the other styles use sp.
     */
    private val displayMedium = TextStyleSpec(
        fontSize = 60.sp,
        fontWeight = PurchaseState.medium(),
        letterSpacing = (-0.5).em,
        fontFamily = fontFamily,
        lineSizeFactor = 60.sp * 1.2f,
    )

    /**
     * 48 × 1.2 gives a fractional line height of 57.6sp.
     */
    private val displaySmall = TextStyleSpec(
        fontSize = 48.sp,
        fontWeight = PurchaseState.bold(),
        letterSpacing = 0.sp,
        fontFamily = fontFamily,
        lineSizeFactor = 48.sp * 1.2f,
    )

    private val headlineLarge = TextStyleSpec(
        fontSize = 34.sp,
        fontWeight = PurchaseState.semiBold(),
        letterSpacing = 0.sp,
        fontFamily = fontFamily,
        lineSizeFactor = 34.sp * 1.2f,
    )

    private val headlineMedium = TextStyleSpec(
        fontSize = 24.sp,
        fontWeight = PurchaseState.semiBold(),
        letterSpacing = 0.sp,
        fontFamily = fontFamily,
        lineSizeFactor = 24.sp * 1.2f,
    )

    private val headlineSmall = TextStyleSpec(
        fontSize = 20.sp,
        fontWeight = PurchaseState.semiBold(),
        letterSpacing = 0.sp,
        fontFamily = fontFamily,
        lineSizeFactor = 20.sp * 1.2f,
    )

    /**
     * Same size, weight and spacing as titleMedium, and smaller than headlineSmall (14sp against
     * 20sp).
     */
    private val titleLarge = TextStyleSpec(
        fontSize = 14.sp,
        fontWeight = PurchaseState.semiBold(),
        letterSpacing = 0.sp,
        fontFamily = fontFamily,
        lineSizeFactor = 14.sp * 1.2f,
    )

    private val titleMedium = TextStyleSpec(
        fontSize = 14.sp,
        fontWeight = PurchaseState.semiBold(),
        letterSpacing = 0.sp,
        fontFamily = fontFamily,
        lineSizeFactor = 14.sp * 1.2f,
    )

    /**
     * Unlike the other styles this one is public and static, so Java callers can read it without
     * going through typography.
     */
    @JvmStatic val bodyLarge = TextStyleSpec(
        fontSize = 16.sp,
        fontWeight = PurchaseState.bold(),
        letterSpacing = 0.sp,
        fontFamily = fontFamily,
        lineSizeFactor = 16.sp * 1.2f,
    )

    private val bodyMedium = TextStyleSpec(
        fontSize = 14.sp,
        fontWeight = PurchaseState.bold(),
        letterSpacing = 0.sp,
        fontFamily = fontFamily,
        lineSizeFactor = 14.sp * 1.2f,
    )

    private val labelLarge = TextStyleSpec(
        fontSize = 14.sp,
        fontWeight = PurchaseState.regular(),
        letterSpacing = 0.sp,
        fontFamily = fontFamily,
        lineSizeFactor = 14.sp * 1.2f,
    )

    private val labelMedium = TextStyleSpec(
        fontSize = 12.sp,
        fontWeight = PurchaseState.semiBold(),
        letterSpacing = 0.sp,
        fontFamily = fontFamily,
        lineSizeFactor = 12.sp * 1.2f,
    )

    /**
     * Smallest style: 10sp text on a 12sp line.
     */
    private val labelSmall = TextStyleSpec(
        fontSize = 10.sp,
        fontWeight = PurchaseState.semiBold(),
        letterSpacing = 0.sp,
        fontFamily = fontFamily,
        lineSizeFactor = 10.sp * 1.2f,
    )

    /**
     * Must stay below every style field, since object properties initialize in declaration order.
     * Slots are filled by name, so reordering the fields above changes nothing here.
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
