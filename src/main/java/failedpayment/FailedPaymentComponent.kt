/*
 * Gives access to a FailedPaymentViewModel through one accessor.
 */
package failedpayment

interface FailedPaymentComponent {
    fun viewModel(): FailedPaymentViewModel
}
