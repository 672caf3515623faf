/*
 * Reads the bootstrap data to decide on the failed-payments priming: the answer is true only when
 * bootstrap succeeds and lists at least one ride with a failed payment, and false on a bootstrap
 * error.
 */
package app.failedpayment.priming

import bootstrap.BootstrapRepository
import bootstrap.BootstrapRepository.BootstrapResult.BootstrapError
import bootstrap.BootstrapRepository.BootstrapResult.BootstrapSuccess

class DefaultShouldShowFailedPaymentsPrimingAction(
    private val bootstrapRepo: BootstrapRepository
) : ShouldShowFailedPaymentsPrimingAction {

    override suspend fun invoke(): Boolean {
        return when (val result = bootstrapRepo.get()) {
            is BootstrapError -> false
            is BootstrapSuccess -> result.data.ridesWithFailedPayments.isNotEmpty()
        }
    }
}
