/*
 * Actions for the credits payment-method dialog: initialise, set up payment, buy a selected credit
 * package with a payment method from a fragment, or pass on a credits side effect.
 */
package app.credits

import androidx.fragment.app.Fragment
import com.dormeria.lib.api.models.ApiOfferedCreditPackage
import payment.PaymentMethod

sealed class PaymentMethodDialogAction {
    data object Init : PaymentMethodDialogAction()
    data object SetupPayment : PaymentMethodDialogAction()
    data class BuyPackage(
        val fragment: Fragment,
        val selectedPackage: ApiOfferedCreditPackage,
        val paymentMethod: PaymentMethod,
    ) : PaymentMethodDialogAction()

    data class DispatchSideEffect(val sideEffect: CreditsSideEffect) : PaymentMethodDialogAction()
}
