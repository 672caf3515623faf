/*
 * Builds the payment objects. createStripeProvider makes a provider from the context, publishable
 * key and bootstrap repository, and createLauncher needs that provider to build the launcher.
 */
package payment2

import android.content.Context
import bootstrap.BootstrapRepository

class PaymentModule {

    fun createLauncher(stripeProvider: StripeProvider): PaymentLauncher {
        return DefaultStripeAdapter(stripeProvider)
    }

    fun createStripeProvider(context: Context,
                             bootstrapRepo: BootstrapRepository,
                             stripePublishableKey: String): StripeProvider {
        return DefaultStripeProvider(context, stripePublishableKey, bootstrapRepo)
    }
}
