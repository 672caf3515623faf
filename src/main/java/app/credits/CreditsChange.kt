/*
 * Inputs to the credits state machine: loading the packages, choosing one, buying it and setting
 * up a payment method each have their own changes, and the result of each request is a change of
 * its own.
 */
package app.credits

import androidx.fragment.app.Fragment
import app.booking.state.Destination
import com.dormeria.lib.api.models.ApiOfferedCreditPackage
import payment.PaymentMethod
import text.TextRef

/**
 * Changes of the credits knot. The nested results belong to the request they finish.
 */
sealed class CreditsChange {

    data object PackagesReset : CreditsChange() {
        /**
         * Nesting only scopes the name, so PackagesLoaded extends CreditsChange directly, not
         * PackagesReset, and is written CreditsChange.PackagesReset.PackagesLoaded.
         */
        data class PackagesLoaded(
            val packages: List<ApiOfferedCreditPackage>,
            val paymentMethods: List<PaymentMethod>,
        ) : CreditsChange()

        /**
         * The message is nullable, so a failure can arrive without any text to show.
         */
        data class PackagesFailed(val message: TextRef?) : CreditsChange()
    }

    data class SelectPackage(val selected: ApiOfferedCreditPackage) : CreditsChange()

    data object ResolveSelection : CreditsChange()

    /**
     * The Fragment rides along with the request, so the purchase flow can use that screen.
     */
    data class PurchaseRequested(
        val selectedPackage: ApiOfferedCreditPackage,
        val paymentMethod: PaymentMethod,
        val fragment: Fragment,
    ) : CreditsChange() {
        data object PurchaseCompleted : CreditsChange()
        data class PurchaseFailed(val message: TextRef) : CreditsChange()
    }

    /**
     * Sealed subgroup, so a when over PaymentMethodSetup covers exactly these three cases without
     * an else branch.
     */
    sealed class PaymentMethodSetup : CreditsChange() {
        data class PaymentMethodSelected(val destination: Destination) : PaymentMethodSetup()
        data object ShowPurchaseError : PaymentMethodSetup()
        data object UnknownErrorOccurred : PaymentMethodSetup()
    }
}
