/*
 * Contract for listing redeemed promo codes and redeeming a new one, each returning a Single of a
 * sealed result.
 */
package promocode

import com.dormeria.lib.api.models.ApiRedeemedPromoCodeResponse
import app.ride.payment.CreditType
import io.reactivex.rxjava3.core.Single

interface PromoCodeRedeemer {
    fun load(): Single<LoadResult>
    fun redeem(code: String, promoType: CreditType): Single<RedeemResult>

    /**
     * Error subtypes are declared in separate files.
     */
    sealed class LoadResult {
        data class Success(val redeemedPromoCodes: List<ApiRedeemedPromoCodeResponse>) : LoadResult()
    }

    sealed class RedeemResult {
        data class Success(val redeemedPromoCode: ApiRedeemedPromoCodeResponse) : RedeemResult()
    }
}
