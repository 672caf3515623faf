/*
 * Builds the payment form's initial state by combining the user profile and the country list into
 * one result. Both sources are requested together and zipped, so a value is emitted only after
 * both succeed. An error from either source fails the whole Single rather than producing Failure.
 * The caller's ISO country code becomes the preselected country.
 */
package app.payment3

import app.providers.UserProfileSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.Singles

internal class DefaultGetPaymentFormAction(
    private val getCountriesAction: CountryList,
    private val getUserProfileAction: UserProfileSource
) : FormLoader {

    override fun loadForm(isoCountryCode: String): Single<FormLoader.FormResult> {
        // zip subscribes to both sources and pairs their first values. The profile result arrives
        // as first and the countries as second.
        return Singles.zip(
            getUserProfileAction(),
            getCountriesAction()
        ).map {
            val userProfileResult = it.first
            val countries = it.second

            // Every profile result other than success, whatever its subtype, maps to Failure. In
            // that case the country list is discarded.
            if (userProfileResult is UserProfileSource.UserProfileResult.UserProfileSuccess) {
                // Missing first or last names become empty strings. Email and phone number are
                // passed through unchanged.
                FormLoader.FormResult.Success(
                    firstName = userProfileResult.userProfile.firstName ?: "",
                    lastName = userProfileResult.userProfile.lastName ?: "",
                    email = userProfileResult.userProfile.email,
                    phoneNumber = userProfileResult.userProfile.phoneNumber,
                    countries = countries,
                    country = isoCountryCode.toCountryInfo()
                )
            } else {
                FormLoader.FormResult.Failure
            }
        }
    }
}
