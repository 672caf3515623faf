/*
 * Turns a region code into a CountryInfo, naming the country in the default locale.
 */
package app.payment3

import java.util.Locale

internal fun String.toCountryInfo(): CountryList.CountryInfo {
    // Locale.Builder.setRegion throws IllformedLocaleException when the code is not a well-formed
    // region.
    val displayCountry = Locale.Builder()
        .setRegion(this)
        .build()
        .displayCountry
    return CountryList.CountryInfo(
        countryCode = this,
        displayCountry = displayCountry,
    )
}
