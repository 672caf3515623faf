/*
 * Builds the registration screen for a redirection type by creating the fragment and setting its
 * redirection to the matching payment method.
 */
package app.booking.form

import app.booking.state.RedirectionType
import com.dormeria.ui.screens.BaseBindingFragment

object RedirectionScreenMapper {
fun toScreen(redirection: RedirectionType.RedirectionTypeValue): BaseBindingFragment<*> {
    val fragment = RegistrationFragment()
    fragment.redirection = toPaymentMethod(redirection)
    return fragment
}
}

/**
 * This is a when expression with no else branch, so a new redirection type fails to compile until
 * it is mapped here.
 */
private fun toPaymentMethod(redirection: RedirectionType.RedirectionTypeValue) = when (redirection) {
    RedirectionType.RedirectionTypeValue.CARD -> PaymentMethod.CARD
    RedirectionType.RedirectionTypeValue.SEPA_DEBIT -> PaymentMethod.SEPA_DEBIT
    RedirectionType.RedirectionTypeValue.PAYPAL -> PaymentMethod.PAYPAL
    RedirectionType.RedirectionTypeValue.BACK -> PaymentMethod.BACK
}
