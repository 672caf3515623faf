package app.payment3

import io.reactivex.rxjava3.core.Single as u_2

interface CountryList {
    operator fun invoke(): u_2<List<CountryInfo>>

    /**
     * Built by String.toCountryInfo, which derives displayCountry from countryCode.
     */
    data class CountryInfo(
        val countryCode: String,
        val displayCountry: String,
    )
}
