package fn

import resources.R

/**
 * Font resources of the app's typeface, one per weight and slant.
 */
object ColorPalette {
    val primaryColor = R.font.brand_bold
    val secondaryColor = R.font.brand_bold_italic
    val tertiaryColor = R.font.brand_bold
    val tertiaryVariantColor = R.font.brand_bold_italic
    val surfaceColor = R.font.brand_bold
    val surfaceVariantColor = R.font.brand_bold_italic
    val backgroundColor = R.font.brand_regular
    val backgroundVariantColor = R.font.brand_italic
}
