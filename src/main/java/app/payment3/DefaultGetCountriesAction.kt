/*
 * Builds the country list by wrapping every ISO country code from the default locale data in a
 * single-value stream, pairing each code with its localized display name.
 */
package app.payment3

import java.util.Locale
import io.reactivex.rxjava3.core.Single

@Suppress("DEPRECATION")
class DefaultGetCountriesAction : CountryList {

    override fun invoke(): Single<List<CountryList.CountryInfo>> {
        // Locale data is read synchronously when this method is called. The map only reshapes the
        // finished array.
        return Single.just(Locale.getISOCountries())
            .map { countries ->
                countries.map { country ->
                    CountryList.CountryInfo(
                        countryCode = country,
                        displayCountry = Locale("", country).displayCountry
                    )
                }
            }
    }
}
