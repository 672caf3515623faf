/*
 * Models the booking form as a closed set of states: Initial with no data, Loading and Ready with
 * identical contact, address and country fields, and Done with a destination. GenderProvider lets
 * callers read the gender options from Loading or Ready alike.
 */
package app.booking.form

import app.booking.state.Destination
import java.time.LocalDate

internal sealed class FormState {
    data object Initial : FormState()

    data class Loading(
        val firstName: String = "",
        val lastName: String = "",
        val email: String = "",
        val phoneNumber: String = "",
        val gender: ResolvableText? = null,
        val dateOfBirth: LocalDate? = null,
        val street: String = "",
        val zipCode: String = "",
        val city: String = "",
        val selectedCountry: Country = Country.empty(),
        val countries: List<Country> = emptyList(),
        override val genders: List<ResolvableText> = emptyList(),
    ) : FormState(), GenderProvider

    /**
     * Unlike Loading, whose genders default to an empty list, Ready defaults to three options, one
     * of each ResolvableText kind, each built with its default arguments.
     */
    data class Ready(
        val firstName: String = "",
        val lastName: String = "",
        val email: String = "",
        val phoneNumber: String = "",
        val gender: ResolvableText? = null,
        val dateOfBirth: LocalDate? = null,
        val street: String = "",
        val zipCode: String = "",
        val city: String = "",
        val selectedCountry: Country = Country.empty(),
        val countries: List<Country> = emptyList(),
        override val genders: List<ResolvableText> = listOf(
            ResolvableText.PlainText(),
            ResolvableText.FallbackText(),
            ResolvableText.ResourceText(),
        ),
    ) : FormState(), GenderProvider

    /**
     * The destination is nullable, so Done can be built without one.
     */
    data class Done(
        val destination: Destination?
    ) : FormState()

    sealed interface GenderProvider {
        val genders: List<ResolvableText>
    }
}
