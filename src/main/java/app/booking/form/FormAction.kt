/*
 * A sealed hierarchy, so an exhaustive when over a FormAction must handle every case listed here.
 * Singletons cover the two inputs that carry no data. Every other input is a data class holding a
 * single value, except FormLoaded, which carries the prefilled fields, the country list and the
 * chosen country.
 */
package app.booking.form

import text.TextRef
import java.time.LocalDate

/**
 * Inputs of the form store: user edits, the loaded form, and the results of loading and saving.
 */
internal sealed class FormAction {
    data object DismissAction : FormAction()
    data object BackAction : FormAction()
    data class FormLoaded(
        val firstName: String,
        val lastName: String,
        val phone: String,
        val email: String,
        val countries: List<Country>,
        val country: Country,
    ) : FormAction()
    data class BicInputAction(val value: String) : FormAction()
    data class AddressInputAction(val value: String) : FormAction()
    data class EmailInputAction(val value: String) : FormAction()
    data class ItemSelectedAction(val value: ResolvableText) : FormAction()
    data class DateSelectedAction(val value: LocalDate) : FormAction()
    data class PhoneInputAction(val value: String) : FormAction()
    data class CityInputAction(val value: String) : FormAction()
    data class CodeInputAction(val value: String) : FormAction()
    data class NameInputAction(val value: String) : FormAction()
    data class ErrorMessage(val value: TextRef) : FormAction()
    /**
     * The value is nullable, so a created result may arrive without any string.
     */
    data class CreatedAction(val value: String?) : FormAction()
}
