/*
 * Lazily creates one Stripe client per provider from the publishable key and the bootstrap's
 * Stripe account id, then caches it for later calls.
 */
package payment2

import android.content.Context
import bootstrap.BootstrapRepository
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import com.stripe.android.Stripe

class DefaultStripeProvider(
    private val context: Context,
    private val stripePublishableKey: String,
    private val bootstrapRepo: BootstrapRepository,
) : StripeProvider {

    /**
     * Written only while the mutex is held. It stays null until a creation succeeds, so a failed
     * bootstrap lets the next call retry.
     */
    @Volatile
    private var stripe: Stripe? = null
    private val mutex = Mutex()

    /**
     * All callers share one Stripe; concurrent first calls wait on the mutex instead of each
     * fetching bootstrap.
     */
    override suspend fun loadStripe(): Stripe =
        mutex.withLock {
            var existingStripe = stripe
            if (existingStripe != null) return@withLock existingStripe
            // A BootstrapError throws IllegalStateException to the caller, and withLock releases
            // the mutex.
            val bootstrap = when (val result = bootstrapRepo.fetch()) {
                is BootstrapRepository.BootstrapResult.BootstrapError -> error("Bootstrap shouldn't be null when Stripe is created.")
                is BootstrapRepository.BootstrapResult.BootstrapSuccess -> result.response
            }
            // also stores the new client in the field before it is returned as the result of
            // withLock.
            billing.StripeClients.create(context, stripePublishableKey, bootstrap.paymentSettings.stripeAccountId)
                .also { stripe = it }
        }
}
