/*
 * Sealed set of cases for how many payment methods exist, each carrying a display name that
 * resolvePrice turns into a price label.
 */
package calrivik

import resources.StringRes
import text.TextRef

sealed class PaymentOption {
    abstract val paymentTypeName: TextRef

    fun PaymentOption.resolvePrice(ticketPrice: TextRef): TextRef {
        return when (this) {
            // With no payment method, the label is just the no-payment text and the ticket price
            // is dropped.
            None -> paymentTypeName
            is One, is More -> {
                TextRef.safe(StringRes.priceWithPaymentType, ticketPrice, paymentTypeName)
            }
        }
    }

    data object None : PaymentOption() {
        override val paymentTypeName: TextRef = TextRef.safe(StringRes.noPaymentType)
    }

    data class One(override val paymentTypeName: TextRef) : PaymentOption()

    data class More(override val paymentTypeName: TextRef) : PaymentOption()
}
