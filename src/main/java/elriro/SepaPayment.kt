package elriro

import com.stripe.android.model.ConfirmSetupIntentParams as c_2
import com.stripe.android.model.PaymentMethod as r_2
import com.stripe.android.model.PaymentMethodCreateParams as s_2
import userprofile.UserProfile

internal fun createSepaParams(
    iban: String,
    name: String,
    email: String,
    company: String
): c_2 = buildParams(iban, name, email, company)

internal fun fullNameOf(user: UserProfile): String = formatFullName(user)

@JvmName("fullNameOfUser")
internal fun UserProfile.fullNameOf(): String = formatFullName(this)

/**
 * Name and email go into the billing details, while company is passed separately to c_2.c.
 */
private fun buildParams(iban: String, name: String, email: String, company: String): c_2 {
    val sepaDebit = s_2.SepaDebit(iban)
    val billingDetails = r_2.BillingDetails.Builder()
        .setName(name)
        .setEmail(email)
        .build()
    val sepa = s_2.create(sepaDebit, billingDetails)
    return c_2.create(sepa, company)
}

/**
 * A missing name part becomes empty and trim drops the spare space, so a first name "Ada" with no
 * last name gives "Ada", and with both missing the result is "".
 */
private fun formatFullName(user: UserProfile): String {
    val firstName = user.firstName.orEmpty()
    val lastName = user.lastName.orEmpty()
    return (firstName + " " + lastName).trim()
}
