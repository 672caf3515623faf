/*
 * Contract for loading purchased credit packages page by page through offset and limit for a given
 * payment method, wrapped in FetchResult.
 */
package app.payment

import androidx.fragment.app.Fragment
import com.dormeria.lib.api.models.ApiPurchasedCreditPackageResponse
import payment.PaymentMethod
import io.reactivex.rxjava3.core.Single

interface PurchasedCreditPackageFetcher {
    fun fetchPurchasedCreditPackage(
        fragment: Fragment,
        offset: Int,
        limit: Int,
        paymentMethod: PaymentMethod,
    ): Single<FetchResult<ApiPurchasedCreditPackageResponse>>
}
