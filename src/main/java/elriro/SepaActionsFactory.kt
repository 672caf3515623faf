/*
 * Builds SEPA action handlers from the booking fetcher, profile and bootstrap repositories, API
 * bundle and payment launcher. It returns the SepaActions interface, so callers never depend on
 * the concrete class.
 */
package elriro

import api.PassengerApiBundle
import bootstrap.BootstrapRepository
import app.payment.BookingFetcher
import payment2.PaymentLauncher
import userprofile.UserProfileRepository2

/**
 * Each call builds a new DefaultElriRoActions, passing every argument to the parameter of the
 * same name.
 */
class SepaActionsFactory {
    /**
     * Named arguments tie each value to the constructor parameter of the same name, so changing
     * the order of parameters here or in the constructor cannot swap two values.
     */
    fun create(
        addStripePaymentMethodAction: BookingFetcher,
        userProfileRepository: UserProfileRepository2,
        bootstrapRepository: BootstrapRepository,
        iokiService: PassengerApiBundle,
        stripeAdapter: PaymentLauncher
    ): SepaActions = DefaultElriRoActions(
        addStripePaymentMethodAction = addStripePaymentMethodAction,
        userProfileRepository = userProfileRepository,
        bootstrapRepository = bootstrapRepository,
        iokiService = iokiService,
        stripeAdapter = stripeAdapter
    )
}
