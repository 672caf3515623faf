/*
 * Contract for loading the personal discount for one booking and payment method, reported as a
 * FetchResult inside a Single.
 */
package app.payment

import androidx.fragment.app.Fragment
import com.dormeria.lib.api.models.ApiPersonalDiscountResponse
import payment.PaymentMethod
import io.reactivex.rxjava3.core.Single

interface PersonalDiscountFetcher {
    fun fetchPersonalDiscount(
        fragment: Fragment,
        bookingId: String,
        paymentMethod: PaymentMethod,
    ): Single<FetchResult<ApiPersonalDiscountResponse>>
}
