/*
 * Works out which payment methods a provider offers for a given purpose. providerPaymentMethods
 * picks the provider's configured source set for the target, and mapProviderMethods expands each
 * source into the method types a user can choose.
 */
package app.payment

import payment.PaymentMethod.PaymentMethodType
import payment.PaymentMethodTarget
import com.dormeria.lib.api.models.ApiPaymentMethodType as PaymentSource
import com.dormeria.lib.api.models.ApiProvider

internal fun providerPaymentMethods(
    provider: ApiProvider,
    paymentMethodTarget: PaymentMethodTarget,
): Set<PaymentSource> {
    // This when is exhaustive, so a new PaymentMethodTarget constant will not compile until it
    // gets a branch here.
    return when (paymentMethodTarget) {
        PaymentMethodTarget.RIDE -> provider.ridePaymentMethods
        PaymentMethodTarget.TIP -> provider.tipPaymentMethods
        PaymentMethodTarget.SERVICE_CREDITS -> provider.callaRaPaymentMethods
        PaymentMethodTarget.PERSONAL_DISCOUNT -> provider.personalDiscountPaymentMethods
        // Failed payments ignore the provider's settings; this single source then expands to card,
        // SEPA debit and PayPal through mapProviderMethods.
        PaymentMethodTarget.FAILED_PAYMENTS -> setOf(PaymentSource.PSP_PROVIDED)
        PaymentMethodTarget.TICKETING_PRODUCT -> provider.ticketingProductPaymentMethods
    }
}

/**
 * Expands a source into the method types a user can pick; STRIPE, PSP_PROVIDED and SELVATEC each
 * give card, SEPA debit and PayPal.
 */
internal fun PaymentSource.mapProviderMethods(): List<PaymentMethodType> =
    when (this) {
        PaymentSource.STRIPE -> listOf(
            PaymentMethodType.CARD,
            PaymentMethodType.SEPA_DEBIT,
            PaymentMethodType.PAYPAL,
        )
        PaymentSource.PSP_PROVIDED -> listOf(
            PaymentMethodType.CARD,
            PaymentMethodType.SEPA_DEBIT,
            PaymentMethodType.PAYPAL,
        )
        PaymentSource.CASH -> listOf(PaymentMethodType.CASH)
        PaymentSource.SELVATEC -> listOf(
            PaymentMethodType.CARD,
            PaymentMethodType.SEPA_DEBIT,
            PaymentMethodType.PAYPAL,
        )
        PaymentSource.SERVICE_CREDITS -> listOf(PaymentMethodType.SERVICE_CREDITS)
        PaymentSource.POS_PAYMENT -> listOf(PaymentMethodType.IN_VEHICLE)
        // Sources mapped to an empty list add no selectable method types.
        PaymentSource.PUBLIC_TRANSPORT_TICKET -> emptyList()
        PaymentSource.UNSUPPORTED -> emptyList()
    }
