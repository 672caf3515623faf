/*
 * Describes submitting a SelvaTecForm from a coroutine; the result is either a failure with a
 * displayable TextRef message or a success with a URL that may be null.
 */
package app.payment3

import text.TextRef

interface PayAccountSubmitter {
    enum class PaymentType {
        CARD,
        SEPA_DEBIT,
        PAYPAL
    }
    enum class Gender {
        MALE,
        FEMALE,
        DIVERSE
    }

    /**
     * Type is the only nullable field; the request mapper passes a null type through to the API.
     */
    data class SelvaTecForm(
        val gender: Gender,
        val firstName: String,
        val lastName: String,
        val dateOfBirth: String,
        val emailAddress: String,
        val recipient: String,
        val streetWithHouseNo: String,
        val zipCode: String,
        val place: String,
        val country: String,
        val type: PaymentType?
    )

    sealed class SubmitResult {
        data class Failure(val message: TextRef) : SubmitResult()
        data class Success(val url: String?) : SubmitResult()
    }

    suspend fun submit(form: SelvaTecForm): SubmitResult
}
