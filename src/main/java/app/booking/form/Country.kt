package app.booking.form

/**
 * A country of the form's country list; an empty code means none is chosen.
 */
internal data class Country(val code: String, val name: String) {
    val countryCode: String get() = code
    val isValid: Boolean get() = code.isNotBlank()

    companion object {
        fun empty() = Country("", "")
    }
}

internal typealias CountryInfo = Country
