package app.ride.creation

import g00.b
import product.picker.GetSelectedProductAction
import product.picker.GetSelectedProductAction.GetSelectedProductResult

internal class DefaultPaymentMethodRequiredOnBookingAction(
    private val getSelectedProductAction: GetSelectedProductAction,
) : PaymentMethodRequiredOnBookingAction {

    override suspend operator fun invoke(): Boolean {
        val selectedProductResult = getSelectedProductAction().b()
        return when (selectedProductResult) {
            // If the selected product cannot be read, this falls back to false, so a failed lookup
            // never demands a payment method.
            GetSelectedProductResult.Error -> false
            is GetSelectedProductResult.Success -> selectedProductResult.product.paymentMethodRequired
        }
    }
}
