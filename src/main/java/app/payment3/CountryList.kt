package app.payment3

import px.u_2

interface CountryList {
    fun invoke(): u_2<List<CountryInfo>>

    /**
     * Built by String.toCountryInfo, which derives displayCountry from countryCode.
     */
    data class CountryInfo(
        val countryCode: String,
        val displayCountry: String,
    )
}
