/*
 * Loads prefilled form data for a country code, emitting either a bare Failure or a Success with
 * contact fields, the selectable countries and the chosen country.
 */
package app.payment3

import io.reactivex.rxjava3.core.Single

interface FormLoader {
    sealed class FormResult {
        data object Failure : FormResult()

        data class Success(
            val firstName: String,
            val lastName: String,
            val phoneNumber: String,
            val email: String,
            val countries: List<CountryList.CountryInfo>,
            val country: CountryList.CountryInfo,
        ) : FormResult()
    }

    fun loadForm(countryCode: String): Single<FormResult>
}
