package app.credits

import app.booking.state.Destination
import com.dormeria.lib.api.models.ApiOfferedCreditPackage
import payment.PaymentMethod
import text.TextRef

/**
 * One-shot effects of the credits screen, passed from the knot to the view model.
 */
sealed class CreditsSideEffect {
    data class ShowError(val message: TextRef) : CreditsSideEffect()
    data object PurchaseCompleted : CreditsSideEffect()
    data class ShowPaymentDetails(
        val selectedPackage: ApiOfferedCreditPackage,
        val paymentMethods: List<PaymentMethod>,
    ) : CreditsSideEffect()
    data class NavigateTo(val destination: Destination) : CreditsSideEffect()
    data object CloseRequested : CreditsSideEffect()
}
