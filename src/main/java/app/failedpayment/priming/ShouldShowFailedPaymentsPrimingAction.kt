/*
 * Suspending yes-or-no check that callers invoke like a function.
 */
package app.failedpayment.priming

interface ShouldShowFailedPaymentsPrimingAction {
    suspend operator fun invoke(): Boolean
}
