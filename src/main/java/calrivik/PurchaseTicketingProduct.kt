package calrivik

import androidx.fragment.app.Fragment
import app.payment.ActionPerformer
import payment.PaymentMethod

/**
 * The purchase with an offer that may be missing; a missing one is sent empty.
 */
internal suspend fun ActionPerformer.perform(
    type: String,
    value: String?,
    fragment: Fragment,
    params: Map<String, Any?>,
    extras: Map<String, Any?>,
    paymentMethod: PaymentMethod,
): ActionPerformer.ActionResult = perform(type, value.orEmpty(), fragment, params, extras, paymentMethod)
