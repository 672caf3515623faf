/*
 * Builds c_2 values tied to one client secret, either from an r_2 or from s_2 create params.
 * PaymentModelFactory.create returns this class when q_2.c_2.c.a rejects the secret and
 * u_2.b_2.c.a accepts it.
 */
package app.payments

import com.stripe.android.model.b_2
import com.stripe.android.model.c_2
import com.stripe.android.model.p_2
import com.stripe.android.model.r_2
import com.stripe.android.model.s_2
import com.stripe.android.model.t_2

internal class SetupIntentFactory(
    private val clientSecret: String,
) : PaymentModelFactory<c_2>() {

    override fun fromPaymentMethod(paymentMethod: r_2): c_2 {
        return c_2.w.d(
            id = paymentMethod.a.orEmpty(),
            clientSecret = clientSecret,
            paymentMethodOptions =
                when (paymentMethod.e) {
                    // Any non-null e, whatever its type, yields the same p_2 options; only a null
                    // e gives none.
                    null -> {
                        null
                    }
                    else -> {
                        p_2(
                            p_2.c_2.a_2.e.a()
                        )
                    }
                }
        )
    }

    override fun fromCreateParams(
        createParams: s_2,
        options: t_2?,
        setupFutureUsage: b_2.c_2?,
    ): c_2 {
        return c_2.w.c(
            paymentMethodCreateParams = createParams,
            clientSecret = clientSecret,
        )
    }
}
