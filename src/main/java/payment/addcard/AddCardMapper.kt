/*
 * Builds Stripe setup-intent confirmation params from a card payment method, passing name where
 * the library expects the client secret.
 */
package payment.addcard

import com.stripe.android.model.CardParams
import com.stripe.android.model.ConfirmSetupIntentParams
import com.stripe.android.model.PaymentMethodCreateParams

fun createPaymentMethod(cardParams: CardParams, name: String): ConfirmSetupIntentParams = run {
    ConfirmSetupIntentParams.create(PaymentMethodCreateParams.createCard(cardParams), name)
}
