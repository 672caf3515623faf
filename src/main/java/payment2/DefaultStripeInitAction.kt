/*
 * Initialises Stripe's global PaymentConfiguration once per instance with the publishable key and
 * the Stripe account id from the fetched bootstrap.
 */
package payment2

import android.content.Context
import bootstrap.BootstrapRepository
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import com.stripe.android.PaymentConfiguration

class DefaultStripeInitAction(
    private val context: Context,
    private val stripePublishableKey: String,
    private val bootstrapRepository: BootstrapRepository,
) : SuspendAction {
    /**
     * Set only after init returns. A bootstrap error or an exception from init leaves it false, so
     * the next invocation tries again.
     */
    @Volatile
    private var initialized: Boolean = false
    private val mutex: Mutex = Mutex()

    /**
     * The mutex stops concurrent first calls from running PaymentConfiguration.init twice.
     */
    override suspend operator fun invoke() {
        mutex.withLock {
            if (!initialized) {
                // A BootstrapError throws IllegalStateException out of invoke. withLock still
                // releases the mutex, and nothing is marked done.
                val bootstrap = when (val result = bootstrapRepository.fetch()) {
                    is BootstrapRepository.BootstrapResult.BootstrapError -> error("Bootstrap shouldn't be null when Stripe is configured.")
                    is BootstrapRepository.BootstrapResult.BootstrapSuccess -> result.response
                }
                PaymentConfiguration.init(context, stripePublishableKey, bootstrap.paymentSettings.stripeAccountId)
                initialized = true
            }
        }
    }
}
