/*
 * Converts an API payment-method response into the app's PaymentMethod model, choosing the subtype
 * from the summary's kind. The card, SEPA and PayPal builders read each required field through
 * getOrLog, which logs when the field is null, and each field's `?: return null` stops
 * construction at that point. A missing or unsupported kind is logged and yields null, while cash,
 * service-credit and POS kinds map to fixed objects.
 */
package app.payment2

import app.logging.Logger
import app.logging.Severity
import app.ride.payment.PaymentSource
import com.dormeria.lib.api.models.ApiPaymentMethodResponse
import java.time.LocalDate
import payment.PaymentMethod
import payment.PaymentProvider

/**
 * Only SELVATEC and STRIPE have a provider, so a card or SEPA method from any other source fails
 * conversion in getOrLog.
 */
private fun PaymentSource.toProvider(): PaymentProvider? = when (this) {
    PaymentSource.SELVATEC -> PaymentProvider.SelvaTecProvider
    PaymentSource.PSP_PROVIDED -> null
    PaymentSource.STRIPE -> PaymentProvider.StripeProvider
    PaymentSource.CASH -> null
    PaymentSource.SERVICE_CREDITS -> null
    PaymentSource.PUBLIC_TRANSPORT_TICKET -> null
    PaymentSource.POS_PAYMENT -> null
    PaymentSource.UNSUPPORTED -> null
}

/**
 * Returns null on any failed conversion instead of throwing, so callers must handle null.
 */
fun ApiPaymentMethodResponse.toPaymentMethod(): PaymentMethod? =
    when (summary?.type) {
        // Reached both when summary itself is null and when its type is null.
        null -> {
            // The level check skips building the message, which interpolates the whole response,
            // when ERROR logging is off.
            if (Logger.isLoggable(Severity.ERROR)) {
                Logger.log(this, "Can't convert payment method. Missing type: $this", null)
            }
            null
        }
        ApiPaymentMethodResponse.Summary.Kind.CREDIT_CARD -> toCreditCard()
        ApiPaymentMethodResponse.Summary.Kind.SEPA_DEBIT -> toSepa()
        ApiPaymentMethodResponse.Summary.Kind.PAYPAL -> toPayPal()
        ApiPaymentMethodResponse.Summary.Kind.CASH -> PaymentMethod.CashMethod
        ApiPaymentMethodResponse.Summary.Kind.SERVICE_CREDITS -> PaymentMethod.CallaRaMethod
        ApiPaymentMethodResponse.Summary.Kind.POS_PAYMENT -> PaymentMethod.InVehicleMethod
        ApiPaymentMethodResponse.Summary.Kind.UNSUPPORTED -> {
            if (Logger.isLoggable(Severity.ERROR)) {
                Logger.log(this, "Can't convert payment method. Unsupported type: $this", null)
            }
            null
        }
    }

/**
 * Arguments are evaluated in order and stop at the first null, so only that field is logged; for
 * example, with id present and holderName null, one line is logged and providerType is never read.
 */
private fun ApiPaymentMethodResponse.toCreditCard(): PaymentMethod.CreditCard? {
    return PaymentMethod.CreditCard(
        id = getOrLog { id } ?: return null,
        holderName = getOrLog { summary?.holderName } ?: return null,
        provider = getOrLog { providerType.toProvider() } ?: return null,
        expiry = getOrLog { summary?.expiryDate }?.let(LocalDate::parse) ?: return null,
    )
}

/**
 * The summary's holderName is reused as username, and no provider is required, so the payment
 * source has no effect on PayPal conversion.
 */
private fun ApiPaymentMethodResponse.toPayPal(): PaymentMethod.PayPalMethod? {
    return PaymentMethod.PayPalMethod(
        id = getOrLog { id } ?: return null,
        username = getOrLog { summary?.holderName } ?: return null,
    )
}

private fun ApiPaymentMethodResponse.toSepa(): PaymentMethod.SepaDebitMethod? {
    return PaymentMethod.SepaDebitMethod(
        id = getOrLog { id } ?: return null,
        holderName = getOrLog { summary?.holderName } ?: return null,
        provider = getOrLog { providerType.toProvider() } ?: return null,
        identifier = summary?.identifier,
        mandateUrl = summary?.mandateUrl,
    )
}

// Returns the property read by the getter, logging an error when it is missing.
private fun <T> ApiPaymentMethodResponse.getOrLog(getter: ApiPaymentMethodResponse.() -> T): T {
    val value = getter()
    if (value == null) {
        if (Logger.isLoggable(Severity.ERROR)) {
            Logger.log(this, "Can't convert payment method. Property missing: $this", null)
        }
    }
    // A null is returned unchanged; the caller's elvis decides whether it aborts.
    return value
}
