/*
 * Declares suspending ticketing calls: paged voucher and product listings, and a product purchase
 * that yields a voucher, each wrapped in ApiResult.
 */
package api

import app.ride.payment.PurchaseStatus
import com.dormeria.lib.api.models.ApiPurchaseTicketingProductRequest
import com.dormeria.lib.api.models.ApiTicketingProductResponse
import com.dormeria.lib.api.models.ApiTicketingVoucherResponse

interface TicketingService {
    suspend fun listTicketingVouchers(
        page: Int
    ): ApiResult<List<ApiTicketingVoucherResponse>>

    /**
     * Filters products by a PurchaseStatus and a promotion tag, and returns the requested page.
     */
    suspend fun listTicketingProducts(
        globalProductType: PurchaseStatus,
        promotionTag: String,
        page: Int
    ): ApiResult<List<ApiTicketingProductResponse>>

    suspend fun purchaseTicketingProduct(
        productId: String,
        paymentMethodRequest: ApiPurchaseTicketingProductRequest
    ): ApiResult<ApiTicketingVoucherResponse>
}
