/*
 * Builds b_2 values tied to one client secret and the userOptions given at construction, either
 * from an existing r_2 or from s_2 create params. PaymentModelFactory.create returns this class
 * when q_2.c_2.c.a accepts the secret. Both methods pick the options object by payment method
 * type, and only Card and USBankAccount get type-specific t_2 options.
 */
package app.payments

import com.stripe.android.model.b_2
import com.stripe.android.model.p_2
import com.stripe.android.model.r_2
import com.stripe.android.model.s_2
import com.stripe.android.model.t_2

internal class PaymentIntentFactory(
    private val clientSecret: String,
    private val userOptions: b_2.d_2?,
) : PaymentModelFactory<b_2>() {

    /**
     * Card gets setupFutureUsage Blank and USBankAccount gets OffSession; any other type,
     * including a null e, gets no options.
     */
    override fun fromPaymentMethod(paymentMethod: r_2): b_2 {
        return b_2.D.e(
            id = paymentMethod.a.orEmpty(),
            clientSecret = clientSecret,
            options =
                when (paymentMethod.e) {
                    r_2.n_2.Card -> {
                        t_2.b_2(setupFutureUsage = b_2.c_2.Blank)
                    }
                    r_2.n_2.USBankAccount -> {
                        t_2.d_2(b_2.c_2.OffSession)
                    }
                    else -> {
                        null
                    }
                },
            paymentMethodOptions =
                when (paymentMethod.e?.d) {
                    // Only true yields paymentMethodOptions; false, or a null e or d, leaves them
                    // null.
                    true ->
                        p_2(
                            p_2.c_2.a_2.e.a()
                        )
                    else ->
                        null
                },
            userOptions = userOptions,
        )
    }

    /**
     * Card and USBankAccount use the caller's setupFutureUsage and ignore the options argument.
     */
    override fun fromCreateParams(
        createParams: s_2,
        options: t_2?,
        setupFutureUsage: b_2.c_2?,
    ): b_2 {
        return b_2.D.c(
            clientSecret = clientSecret,
            paymentMethodCreateParams = createParams,
            options =
                when (createParams.i()) {
                    r_2.n_2.Card.a -> {
                        t_2.b_2(setupFutureUsage = setupFutureUsage)
                    }
                    r_2.n_2.USBankAccount.a -> {
                        t_2.d_2(setupFutureUsage)
                    }
                    r_2.n_2.Blik.a,
                    r_2.n_2.Konbini.a -> {
                        // the given options are passed through unchanged
                        options
                    }
                    r_2.n_2.Link.a -> {
                        null
                    }
                    else -> {
                        // Any unlisted type still gets t_2.b_2 options, with setupFutureUsage
                        // forced to null whatever the caller passed.
                        t_2.b_2(setupFutureUsage = null)
                    }
                },
            userOptions = userOptions,
        )
    }
}
