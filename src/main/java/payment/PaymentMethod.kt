/*
 * Models payment methods as a closed set of cases and maps each case to a PaymentMethodType, so
 * callers can branch on the enum instead of the class. The stored cases expose display properties
 * computed from their own fields on every read. The client-only cases carry no data.
 */
package payment

import java.time.LocalDate

/**
 * A payment method of the passenger. Card, SEPA and PayPal methods are stored at the backend and
 * carry its id; the others exist only on the client.
 */
sealed class PaymentMethod {

    data class CreditCard(
        val id: String,
        val holderName: String,
        val provider: PaymentProvider,
        val expiry: LocalDate,
    ) : PaymentMethod() {
        val label: String get() = holderName
        val lastFourDigits: String get() = holderName.takeLast(4)
    }

    data class SepaDebitMethod(
        val id: String,
        val holderName: String,
        val provider: PaymentProvider,
        val identifier: String?,
        val mandateUrl: String? = null,
    ) : PaymentMethod() {
        val label: String get() = holderName
        val detail: String? get() = identifier
        /**
         * The mandate id is the backend id of the SEPA method itself.
         */
        val mandateId: String get() = id
    }

    data class PayPalMethod(
        val id: String,
        val username: String,
    ) : PaymentMethod() {
        val label: String get() = username
        val email: String get() = username
        /**
         * A PayPal method reports the SelvaTec provider on every read; no provider is stored for
         * it.
         */
        val provider: PaymentProvider get() = PaymentProvider.SelvaTecProvider
    }

    data object CashMethod : PaymentMethod()

    data object CallaRaMethod : PaymentMethod()

    data object InVehicleMethod : PaymentMethod()

    /**
     * This when is exhaustive over the sealed cases, so adding a case without a branch stops
     * compilation.
     */
    val type: PaymentMethodType
        get() = when (this) {
            is CreditCard -> PaymentMethodType.CARD
            is SepaDebitMethod -> PaymentMethodType.SEPA_DEBIT
            is PayPalMethod -> PaymentMethodType.PAYPAL
            CashMethod -> PaymentMethodType.CASH
            // CallaRaMethod has no type of its own and counts as SERVICE_CREDITS.
            CallaRaMethod -> PaymentMethodType.SERVICE_CREDITS
            InVehicleMethod -> PaymentMethodType.IN_VEHICLE
        }

    enum class PaymentMethodType {
        CARD,
        SEPA_DEBIT,
        PAYPAL,
        CASH,
        SERVICE_CREDITS,
        IN_VEHICLE,
    }
}
