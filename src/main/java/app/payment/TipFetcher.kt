/*
 * Fetches a tip response for a booking, driver and payment method, wrapped in a FetchResult.
 */
package app.payment

import androidx.fragment.app.Fragment
import com.dormeria.lib.api.models.ApiTipResponse
import payment.PaymentMethod
import io.reactivex.rxjava3.core.Single

interface TipFetcher {
    fun fetchTip(
        fragment: Fragment,
        bookingId: String,
        driverId: Int,
        paymentMethod: PaymentMethod
    ): Single<FetchResult<ApiTipResponse>>
}
