/*
 * Builds the default add-card service from a booking fetcher, passenger API bundle and payment
 * launcher, passed through in that order.
 */
package payment.addcard

import api.PassengerApiBundle
import app.payment.BookingFetcher
import payment2.PaymentLauncher

class AddCardServiceFactory {

    fun create(
        addStripePaymentMethodAction: BookingFetcher,
        iokiService: PassengerApiBundle,
        stripeAdapter: PaymentLauncher
    ): AddCardService = DefaultAddCreditCardActions(addStripePaymentMethodAction, iokiService, stripeAdapter)
}
