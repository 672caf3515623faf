/*
 * Bundles a text reference with the selected credit package and its payment method.
 */
package app.credits

import com.dormeria.lib.api.models.ApiOfferedCreditPackage
import payment.PaymentMethod
import text.TextRef

data class PaymentMethodDialogData(
    val text: TextRef,
    val selectedPackage: ApiOfferedCreditPackage,
    val paymentMethod: PaymentMethod,
)
