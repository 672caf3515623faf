/*
 * Maps the submitter's SelvaTecForm into the API account request, nesting person and address
 * fields and translating the gender and payment-type enums.
 */
package app.payment3

import com.dormeria.lib.api.models.ApiSelvaTecType as PaymentMethod
import com.dormeria.lib.api.models.ApiSelvaTecAccountRequest

/**
 * The when has no else branch, so a new PaymentType constant fails compilation until it is mapped
 * here.
 */
private fun PayAccountSubmitter.PaymentType.toApi(): PaymentMethod = when (this) {
    PayAccountSubmitter.PaymentType.CARD -> PaymentMethod.CARD
    PayAccountSubmitter.PaymentType.SEPA_DEBIT -> PaymentMethod.SEPA_DEBIT
    PayAccountSubmitter.PaymentType.PAYPAL -> PaymentMethod.PAYPAL
}

/**
 * Every field is copied unchanged except the enums; a null payment type stays null in
 * paymentMethodType, while gender always has a value.
 */
internal fun PayAccountSubmitter.SelvaTecForm.toRequest(): ApiSelvaTecAccountRequest = ApiSelvaTecAccountRequest(
    emailAddress = emailAddress,
    person = ApiSelvaTecAccountRequest.Person(
        gender = gender.toApi(),
        firstName = firstName,
        lastName = lastName,
        dateOfBirth = dateOfBirth,
    ),
    address = ApiSelvaTecAccountRequest.Address(
        recipient = recipient,
        streetWithHouseNo = streetWithHouseNo,
        zipCode = zipCode,
        place = place,
        country = country,
    ),
    paymentMethodType = type?.toApi(),
)

private fun PayAccountSubmitter.Gender.toApi(): ApiSelvaTecAccountRequest.Person.Gender = when (this) {
    PayAccountSubmitter.Gender.MALE -> ApiSelvaTecAccountRequest.Person.Gender.MALE
    PayAccountSubmitter.Gender.FEMALE -> ApiSelvaTecAccountRequest.Person.Gender.FEMALE
    // The API spells this constant DIVERS, so it is mapped by hand.
    PayAccountSubmitter.Gender.DIVERSE -> ApiSelvaTecAccountRequest.Person.Gender.DIVERS
}
