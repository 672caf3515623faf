/*
 * Generic purchase step in which callers supply a block that turns a possibly null nonce into a
 * Single of the fetch result.
 */
package app.payment

import androidx.fragment.app.Fragment
import payment.PaymentMethod
import io.reactivex.rxjava3.core.Single

interface PurchaseAction {
    fun <T> purchase(
        hostFragment: Fragment,
        paymentMethod: PaymentMethod,
        block: (nonce: String?) -> Single<FetchResult<T>>
    ): Single<FetchResult<T>>
}
