package payment.addcard

import com.stripe.android.model.CardParams
import com.stripe.android.model.ConfirmSetupIntentParams as c_2
import com.stripe.android.model.PaymentMethodCreateParams as s_2

/**
 * Converts cardParams first, then pairs the result with the given name.
 */
fun createPaymentMethod(cardParams: CardParams, name: String): c_2 = run {
    c_2.create(s_2.createCard(cardParams), name)
}
