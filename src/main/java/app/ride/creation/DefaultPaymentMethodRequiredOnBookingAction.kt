/*
 * Reports whether the selected product needs a payment method at booking time, using the first
 * selected-product result it receives.
 */
package app.ride.creation

import product.picker.GetSelectedProductAction
import product.picker.GetSelectedProductAction.GetSelectedProductResult
import kotlinx.coroutines.rx3.awaitFirst

internal class DefaultPaymentMethodRequiredOnBookingAction(
    private val getSelectedProductAction: GetSelectedProductAction,
) : PaymentMethodRequiredOnBookingAction {

    override suspend operator fun invoke(): Boolean {
        val selectedProductResult = getSelectedProductAction().awaitFirst()
        return when (selectedProductResult) {
            // A failed product lookup counts as no payment method being required.
            GetSelectedProductResult.Error -> false
            is GetSelectedProductResult.Success -> selectedProductResult.product.paymentMethodRequired
        }
    }
}
