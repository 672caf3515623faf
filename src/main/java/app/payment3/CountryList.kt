/*
 * Declares a source that, when invoked, emits one list of countries with display names.
 */
package app.payment3

import io.reactivex.rxjava3.core.Single

interface CountryList {
    operator fun invoke(): Single<List<CountryInfo>>

    data class CountryInfo(
        val countryCode: String,
        val displayCountry: String,
    )
}
