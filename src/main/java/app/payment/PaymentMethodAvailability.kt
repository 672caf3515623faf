/*
 * Decides from a bootstrap response whether a payment method type can be offered. Each type first
 * needs the matching payment source in the provider's source list. Card, SEPA debit and PayPal
 * need the PSP_PROVIDED source and a method list for the provider's service provider. Service
 * credits also need a provider feature flag. The one public function delegates to the private
 * checks, which read only the response's provider.
 */
package app.payment

import payment.PaymentMethod.PaymentMethodType
import com.dormeria.lib.api.models.ApiSelvaTecType as PaymentMethod
import com.dormeria.lib.api.models.ApiPaymentMethodType as PaymentSource
import com.dormeria.lib.api.models.ApiStripeType as RecurringPaymentMethod
import com.dormeria.lib.api.models.ApiBootstrapResponse
import com.dormeria.lib.api.models.ApiProvider
import com.dormeria.lib.api.models.ApiProviderExtensions

fun isPaymentMethodAvailable(bootstrap: ApiBootstrapResponse, paymentMethodType: PaymentMethodType): Boolean {
    return isAvailableFor(bootstrap, paymentMethodType)
}

/**
 * Only SelvaTec providers list methods here, so any other provider type gives false; a null list
 * counts as empty.
 */
private fun isMethodSupportedByProvider(provider: ApiProvider, paymentMethod: PaymentMethod): Boolean {
    return provider.paymentServiceProvider === ApiProvider.PaymentServiceProvider.SELVATEC &&
            provider.selvaTecPaymentMethods.orEmpty().contains(paymentMethod)
}

/**
 * The when covers every PaymentMethodType with no else branch. Adding an enum value will not
 * compile until it is handled here.
 */
private fun isAvailableFor(response: ApiBootstrapResponse, paymentMethodType: PaymentMethodType): Boolean {
    return when (paymentMethodType) {
        // In-vehicle payment needs only the POS_PAYMENT source; no provider method list is read.
        PaymentMethodType.IN_VEHICLE -> ApiProviderExtensions.paymentSources(response.provider)
            .contains(PaymentSource.POS_PAYMENT)
        // Card and SEPA debit need the PSP_PROVIDED source plus a listing from either SelvaTec or
        // Stripe.
        PaymentMethodType.CARD -> ApiProviderExtensions.paymentSources(
            response.provider
        ).contains(PaymentSource.PSP_PROVIDED) &&
                isAnyMethodAvailable(response.provider, PaymentMethod.CARD, RecurringPaymentMethod.CARD)
        // Cash needs only the CASH source.
        PaymentMethodType.CASH -> ApiProviderExtensions.paymentSources(response.provider)
            .contains(PaymentSource.CASH)
        PaymentMethodType.SEPA_DEBIT -> ApiProviderExtensions.paymentSources(
            response.provider
        ).contains(PaymentSource.PSP_PROVIDED) &&
                isAnyMethodAvailable(response.provider, PaymentMethod.SEPA_DEBIT, RecurringPaymentMethod.SEPA_DEBIT)
        // PayPal is checked against SelvaTec only; the Stripe list is never consulted.
        PaymentMethodType.PAYPAL -> ApiProviderExtensions.paymentSources(
            response.provider
        ).contains(PaymentSource.PSP_PROVIDED) &&
                isMethodSupportedByProvider(response.provider, PaymentMethod.PAYPAL)
        // Both conditions must hold. SERVICE_CREDITS in the sources with callaRaEnabled false
        // still gives false.
        PaymentMethodType.SERVICE_CREDITS -> ApiProviderExtensions.paymentSources(
            response.provider
        ).contains(PaymentSource.SERVICE_CREDITS) &&
                response.provider.features.callaRaEnabled
    }
}

/**
 * Either argument may be null, and a null argument counts as not supported. The lists are checked
 * in order, SelvaTec before Stripe.
 */
private fun isAnyMethodAvailable(
    provider: ApiProvider,
    paymentMethod: PaymentMethod?,
    recurringPaymentMethod: RecurringPaymentMethod?
): Boolean {
    // Elvis binds tighter than ||, so this reads as (SelvaTec check ?: false) || (Stripe check ?:
    // false). Example: a Stripe provider listing CARD fails the SelvaTec check but passes the
    // Stripe check, so the result is true.
    return paymentMethod?.let { isMethodSupportedByProvider(provider, it) } ?: false ||
            recurringPaymentMethod?.let { isStripeMethodSupported(provider, it) } ?: false
}

/**
 * Mirrors the SelvaTec check: any service provider other than STRIPE gives false, and a null list
 * counts as empty.
 */
private fun isStripeMethodSupported(provider: ApiProvider, recurringPaymentMethod: RecurringPaymentMethod): Boolean {
    return provider.paymentServiceProvider === ApiProvider.PaymentServiceProvider.STRIPE &&
            provider.stripePaymentMethods.orEmpty().contains(recurringPaymentMethod)
}
