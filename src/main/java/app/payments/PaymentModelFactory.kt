package app.payments

import com.stripe.android.model.b_2
import com.stripe.android.model.q_2
import com.stripe.android.model.r_2
import com.stripe.android.model.s_2
import com.stripe.android.model.t_2
import com.stripe.android.model.u_2

import ms.i_2

/**
 * Sealed. Implemented here by PaymentIntentFactory, which builds b_2, and SetupIntentFactory,
 * which builds c_2.
 */
internal sealed class PaymentModelFactory<out T : i_2> {
    /**
     * Create a [T] from a [r_2]
     */
    abstract fun fromPaymentMethod(paymentMethod: r_2): T

    /**
     * Create a [T] from [s_2], with optional [t_2] options and an optional [b_2.c_2].
     */
    abstract fun fromCreateParams(
        createParams: s_2,
        options: t_2?,
        setupFutureUsage: b_2.c_2?,
    ): T

    companion object Factory {
        /**
         * Create a [PaymentModelFactory] from a [clientSecret] and optional [userOptions]
         *
         * @throws IllegalStateException if [clientSecret] matches neither accepted client secret format.
         */
        fun create(
            clientSecret: String,
            userOptions: b_2.d_2?,
        ): PaymentModelFactory<i_2> {
            // The payment-intent format is checked first, so a secret matching both formats yields
            // a PaymentIntentFactory.
            return when {
                q_2.c_2.c.a(clientSecret) -> {
                    PaymentIntentFactory(clientSecret, userOptions)
                }
                u_2.b_2.c.a(clientSecret) -> {
                    // userOptions are not passed on for setup intents.
                    SetupIntentFactory(clientSecret)
                }
                else -> {
                    // error() throws IllegalStateException, with the rejected secret in its
                    // message.
                    error("Encountered an invalid client secret \"$clientSecret\"")
                }
            }
        }
    }
}
