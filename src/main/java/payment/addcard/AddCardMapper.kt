package payment.addcard

import card.CardParams
import com.stripe.android.model.c_2
import com.stripe.android.model.s_2

/**
 * Converts cardParams first, then pairs the result with the given name.
 */
fun createPaymentMethod(cardParams: CardParams, name: String): c_2 = run {
    c_2.w.c(s_2.I.k(cardParams), name)
}
