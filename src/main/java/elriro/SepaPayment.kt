/*
 * Builds Stripe SEPA setup-intent confirmation params from form values and derives a display name
 * from a user profile. createSepaParams and both forms of fullNameOf only delegate to private
 * helpers, so the param layout and the name format each live in one place.
 */
package elriro

import com.stripe.android.model.ConfirmSetupIntentParams
import com.stripe.android.model.PaymentMethod
import com.stripe.android.model.PaymentMethodCreateParams
import userprofile.UserProfile

internal fun createSepaParams(
    iban: String,
    name: String,
    email: String,
    company: String
): ConfirmSetupIntentParams = buildParams(iban, name, email, company)

internal fun fullNameOf(user: UserProfile): String = formatFullName(user)

@JvmName("fullNameOfUser")
internal fun UserProfile.fullNameOf(): String = formatFullName(this)

/**
 * Name and email go into the billing details, while company is passed separately to ConfirmSetupIntentParams.c.
 */
private fun buildParams(iban: String, name: String, email: String, company: String): ConfirmSetupIntentParams {
    val sepaDebit = PaymentMethodCreateParams.SepaDebit(iban)
    val billingDetails = PaymentMethod.BillingDetails.Builder()
        .setName(name)
        .setEmail(email)
        .build()
    val sepa = PaymentMethodCreateParams.create(sepaDebit, billingDetails)
    return ConfirmSetupIntentParams.create(sepa, company)
}

private fun formatFullName(user: UserProfile): String {
    val firstName = user.firstName.orEmpty()
    val lastName = user.lastName.orEmpty()
    // Missing parts become empty strings and trim removes the joining space, so first name Ana
    // with a null last name gives Ana, and both null gives an empty string.
    return (firstName + " " + lastName).trim()
}
