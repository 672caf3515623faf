package calrivik

import text.TextRef

/**
 * A payment method the ticket can be paid with; onSelect makes it the selected one.
 */
data class PaymentMethodInfo(
    val paymentTypeName: TextRef,
    val onSelect: () -> Unit,
)
