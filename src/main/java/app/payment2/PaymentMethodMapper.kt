/*
 * Converts a domain payment method into the API's request and response models, which are built
 * from the same fields: a payment source, an optional id and a summary with kind, title, mandate
 * URL and expiration. Singleton methods get a fixed source, no id and a hard-coded title. Card,
 * PayPal and SEPA methods take their source from their provider through paymentSource, plus their
 * own id and label. The mapper object at the end only forwards to the extension functions.
 */
package app.payment2

import payment.PaymentMethod
import payment.PaymentProvider
import app.ride.payment.PaymentSource
import com.dormeria.lib.api.models.ApiPaymentMethodRequest
import com.dormeria.lib.api.models.ApiPaymentMethodResponse

/**
 * The when has no else branch and is used as a value, so adding a PaymentMethod subtype stops
 * compilation here until it gets a mapping. toRequest encodes the same table, so the two must be
 * kept in step.
 */
public fun PaymentMethod.toResponse(): ApiPaymentMethodResponse {
    return when (val paymentMethod = this) {
        PaymentMethod.CashMethod -> ApiPaymentMethodResponse(
            paymentMethodType = PaymentSource.CASH,
            id = null,
            summary = ApiPaymentMethodResponse.Summary(
                kind = ApiPaymentMethodResponse.Summary.Kind.CASH,
                title = "Cash",
                mandateUrl = null,
                expiration = null
            )
        )
        // Maps to SERVICE_CREDITS for both the source and the kind, while toKey stores this method
        // under the literal "service_credits".
        PaymentMethod.CallaRaMethod -> ApiPaymentMethodResponse(
            paymentMethodType = PaymentSource.SERVICE_CREDITS,
            id = null,
            summary = ApiPaymentMethodResponse.Summary(
                kind = ApiPaymentMethodResponse.Summary.Kind.SERVICE_CREDITS,
                title = "Service Credits",
                mandateUrl = null,
                expiration = null
            )
        )
        // In-vehicle payment is sent as POS_PAYMENT for both the type and the summary kind, with
        // no id, just like the other singletons.
        PaymentMethod.InVehicleMethod -> ApiPaymentMethodResponse(
            paymentMethodType = PaymentSource.POS_PAYMENT,
            id = null,
            summary = ApiPaymentMethodResponse.Summary(
                kind = ApiPaymentMethodResponse.Summary.Kind.POS_PAYMENT,
                title = "Payment in the vehicle",
                mandateUrl = null,
                expiration = null
            )
        )
        is PaymentMethod.CreditCard -> ApiPaymentMethodResponse(
            paymentMethodType = paymentSource(paymentMethod.provider),
            id = paymentMethod.id,
            summary = ApiPaymentMethodResponse.Summary(
                kind = ApiPaymentMethodResponse.Summary.Kind.CREDIT_CARD,
                title = paymentMethod.label,
                mandateUrl = null,
                expiration = null
            )
        )
        is PaymentMethod.PayPalMethod -> ApiPaymentMethodResponse(
            paymentMethodType = paymentSource(paymentMethod.provider),
            id = paymentMethod.id,
            summary = ApiPaymentMethodResponse.Summary(
                kind = ApiPaymentMethodResponse.Summary.Kind.PAYPAL,
                title = paymentMethod.label,
                mandateUrl = null,
                expiration = null
            )
        )
        is PaymentMethod.SepaDebitMethod -> ApiPaymentMethodResponse(
            paymentMethodType = paymentSource(paymentMethod.provider),
            id = paymentMethod.id,
            summary = ApiPaymentMethodResponse.Summary(
                kind = ApiPaymentMethodResponse.Summary.Kind.SEPA_DEBIT,
                title = paymentMethod.label,
                mandateUrl = null,
                expiration = paymentMethod.detail
            )
        )
    }
}

/**
 * Builds ApiPaymentMethodRequest branch for branch like toResponse. Its Summary.Kind is a separate
 * type, so each constant is named again. SEPA debit is the only case that fills expiration, taken
 * from the method's detail; every other branch leaves it null, and mandateUrl is null in all of
 * them.
 */
public fun PaymentMethod.toRequest(): ApiPaymentMethodRequest {
    return when (val paymentMethod = this) {
        PaymentMethod.CashMethod -> ApiPaymentMethodRequest(
            paymentMethodType = PaymentSource.CASH,
            id = null,
            summary = ApiPaymentMethodRequest.Summary(
                kind = ApiPaymentMethodRequest.Summary.Kind.CASH,
                title = "Cash",
                mandateUrl = null,
                expiration = null
            )
        )
        PaymentMethod.CallaRaMethod -> ApiPaymentMethodRequest(
            paymentMethodType = PaymentSource.SERVICE_CREDITS,
            id = null,
            summary = ApiPaymentMethodRequest.Summary(
                kind = ApiPaymentMethodRequest.Summary.Kind.SERVICE_CREDITS,
                title = "Service Credits",
                mandateUrl = null,
                expiration = null
            )
        )
        PaymentMethod.InVehicleMethod -> ApiPaymentMethodRequest(
            paymentMethodType = PaymentSource.POS_PAYMENT,
            id = null,
            summary = ApiPaymentMethodRequest.Summary(
                kind = ApiPaymentMethodRequest.Summary.Kind.POS_PAYMENT,
                title = "Payment in the vehicle",
                mandateUrl = null,
                expiration = null
            )
        )
        is PaymentMethod.CreditCard -> ApiPaymentMethodRequest(
            paymentMethodType = paymentSource(paymentMethod.provider),
            id = paymentMethod.id,
            summary = ApiPaymentMethodRequest.Summary(
                kind = ApiPaymentMethodRequest.Summary.Kind.CREDIT_CARD,
                title = paymentMethod.label,
                mandateUrl = null,
                expiration = null
            )
        )
        is PaymentMethod.PayPalMethod -> ApiPaymentMethodRequest(
            paymentMethodType = paymentSource(paymentMethod.provider),
            id = paymentMethod.id,
            summary = ApiPaymentMethodRequest.Summary(
                kind = ApiPaymentMethodRequest.Summary.Kind.PAYPAL,
                title = paymentMethod.label,
                mandateUrl = null,
                expiration = null
            )
        )
        is PaymentMethod.SepaDebitMethod -> ApiPaymentMethodRequest(
            paymentMethodType = paymentSource(paymentMethod.provider),
            id = paymentMethod.id,
            summary = ApiPaymentMethodRequest.Summary(
                kind = ApiPaymentMethodRequest.Summary.Kind.SEPA_DEBIT,
                title = paymentMethod.label,
                mandateUrl = null,
                expiration = paymentMethod.detail
            )
        )
    }
}

/**
 * For card, PayPal and SEPA methods only the provider decides the source. For example, a credit
 * card from StripeProvider is sent as STRIPE, not as a card-specific value. This when is
 * exhaustive too, so a new provider needs a branch here.
 */
private fun paymentSource(paymentProvider: PaymentProvider): PaymentSource {
    return when (paymentProvider) {
        PaymentProvider.StripeProvider -> PaymentSource.STRIPE
        PaymentProvider.SelvaTecProvider -> PaymentSource.SELVATEC
    }
}

/**
 * Forwards unchanged to the extension functions, for callers that want plain functions or method
 * references on an object.
 */
object PaymentMethodMapper {
    fun toRequest(paymentMethod: PaymentMethod): ApiPaymentMethodRequest = paymentMethod.toRequest()
    fun toResponse(paymentMethod: PaymentMethod): ApiPaymentMethodResponse = paymentMethod.toResponse()
}
